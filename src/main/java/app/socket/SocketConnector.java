/*
 * Declares what a socket client needs from the application embedding it: choosing a host for an
 * app code, wrapping outgoing packets, reporting errors, registering handler classes by key, and
 * checking or closing the connection.
 */
package app.socket;

import app.message.Packet;
import app.message.PacketBase;

import com.quarinex.kidsocket.core.channel.SocketHost;

import java.util.Map;

public interface SocketConnector {

    SocketHost selectHost(String appCode, SocketHost socketHost);

    PacketBase wrap(Packet packet);

    void reportError(String errinfo, Throwable throwable);

    void registerHandlers(Map<String, Class> map);

    boolean isConnected();

    void disconnect();

    int getReconnectRatio();
}
