/*
 * A mutable message holding version, type, a short tag, two spare int fields and a string payload,
 * accessed through the PacketBase getters and setters. copy creates an independent Packet with the
 * same field values, so changes to the copy leave the original alone.
 */
package app.message;

public class Packet implements PacketBase {

    private int version;
    private int type;
    private short tag;
    private int standby1;
    private int standby2;
    private String dataMessage;


    public Packet copy() {
        // The payload String is shared by reference, which is harmless because String cannot
        // change; every primitive field is copied by value.
        Packet p = new Packet();
        p.setDataMessage(this.dataMessage);
        p.setStandby1(this.standby1);
        p.setStandby2(this.standby2);
        p.setTag(this.tag);
        p.setType(this.type);
        p.setVersion(this.version);
        return p;
    }


    @Override
    public short getTag() {
        return tag;
    }

    @Override
    public void setTag(short tag) {
        this.tag = tag;
    }

    @Override
    public int getStandby1() {
        return standby1;
    }

    @Override
    public void setStandby1(int standby1) {
        this.standby1 = standby1;
    }

    @Override
    public int getStandby2() {
        return standby2;
    }

    @Override
    public void setStandby2(int standby2) {
        this.standby2 = standby2;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String getDataMessage() {
        return this.dataMessage;
    }

    @Override
    public void setDataMessage(String dataMessage) {
        this.dataMessage = dataMessage;
    }

    public Packet() {
    }

    /**
     * Sets only the type; the numeric fields stay 0 and dataMessage stays null until set.
     */
    public Packet(int type) {
        this.type = type;
    }
}
