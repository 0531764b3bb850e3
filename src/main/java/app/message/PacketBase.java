package app.message;

/** A socket packet: its header fields and its text body. */
public interface PacketBase {
    short getTag();

    void setTag(short tag);

    int getStandby1();

    void setStandby1(int standby1);

    int getStandby2();

    void setStandby2(int standby2);

    int getType();

    void setType(int type);

    int getVersion();

    void setVersion(int version);

    String getDataMessage();

    void setDataMessage(String dataMessage);
}
