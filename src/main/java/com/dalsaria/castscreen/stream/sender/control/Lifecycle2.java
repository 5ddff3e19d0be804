/*
 * Interface with two no-argument callbacks, onOpen and onClose, returning nothing.
 */
package com.dalsaria.castscreen.stream.sender.control;

public interface Lifecycle2 {
	void onOpen();
	void onClose();
    }
