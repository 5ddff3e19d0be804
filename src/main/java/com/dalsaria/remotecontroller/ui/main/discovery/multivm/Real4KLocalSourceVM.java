/*
 * An empty class with no fields or methods, so instances carry no data beyond their type.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.multivm;

public class Real4KLocalSourceVM {
}
