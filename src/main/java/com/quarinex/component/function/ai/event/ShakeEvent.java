package com.quarinex.component.function.ai.event;

import shared.DataModel;

public class ShakeEvent implements DataModel {

    public ShakeEvent() {
    }
}
