package event;

/**
 * 标志事件，不要携带任何参数，只做消息的标识用的位置
 */
public class MarkerEvent {

}
