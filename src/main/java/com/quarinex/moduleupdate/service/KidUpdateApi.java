package com.quarinex.moduleupdate.service;

import com.quarinex.moduleupdate.model.KidUpdateRespModel;

import io.reactivex.Observable;

import te.f_2;
import te.y_2;

public interface KidUpdateApi {

    @f_2
    Observable<KidUpdateRespModel> fetchUpdateInfo(@y_2 String url);
}
