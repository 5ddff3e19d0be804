/*
 * Contract for objects that expose a message-board image value, typed only as Object.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard;

public interface IMessageBoardProtcol {

    Object getMessageBoardImageUrl();
}
