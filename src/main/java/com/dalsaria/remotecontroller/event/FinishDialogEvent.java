package com.dalsaria.remotecontroller.event;

/**
 * Closes the meeting invite sheet.
 */
public class FinishDialogEvent {
}
