/*
 * Empty deprecated class with no members or behavior.
 */
package share.channel;

@Deprecated
public class LegacyChannel {
}
