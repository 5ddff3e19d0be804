/*
 * Audio payload type whose only addition is a fixed log label.
 */
package com.dalsaria.castscreen.entity;

public class Audio extends ContentData {
    @Override
    public String toString() {
        return "RTMP Audio";
    }
}
