package com.dalsaria.remotecontroller.ui.base.presenter;

import com.allalor.a.a.b.b_2;

public class BasePresenter extends b_2 {

}
