/*
 * An empty type whose instances only mark the local-source row in a list.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.binders;

public class LocalSourceData {
}
