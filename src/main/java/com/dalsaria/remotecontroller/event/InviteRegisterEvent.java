package com.dalsaria.remotecontroller.event;

/**
 * Invites a phone contact to register.
 */
public class InviteRegisterEvent {
    private String phone;

    public InviteRegisterEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
