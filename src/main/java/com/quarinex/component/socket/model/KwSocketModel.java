package com.quarinex.component.socket.model;

/** A web socket event: its state (1 once the socket is open). */
public class KwSocketModel {
    private int state;

    public KwSocketModel(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
