package com.example.kwmodulesearch.mvp

/** A page that hosts the result page's pop-up windows. */
interface IPopupWindowView
