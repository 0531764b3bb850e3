/* Stand-in for the in-house socket SDK (com.quarinex.kidsocket): the host a socket client connects to. */
package com.quarinex.kidsocket.core.channel;

public class SocketHost {
}
