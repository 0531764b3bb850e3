/*
 * Plain holder of one mutable string code; unlike most events here, it is not a KidEvent.
 */
package event;

public class CodeEvent {
    private String code;

    public CodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
