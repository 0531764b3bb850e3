package event;

/**
 * 类型申明
 */
public class ResetEvent  {

}
