package com.dalsaria.remotecontroller.provider.dal.http.entity.order;

/**
 * Pay state of an order (/ykq/pay/getorderpaystatus).
 */
public class OrderStatusModel {
    private int status;

    public int getStatus() {
        return status;
    }
}
