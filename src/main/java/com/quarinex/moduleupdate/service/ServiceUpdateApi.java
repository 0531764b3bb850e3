package com.quarinex.moduleupdate.service;

import io.reactivex.Observable;

import of.af_2;

import te.f_2;
import te.w_2;
import te.y_2;

public interface ServiceUpdateApi {
    @w_2
    @f_2
    Observable<af_2> requestUpdate(@y_2 String url);
}
