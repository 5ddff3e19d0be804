package com.dalsaria.remotecontroller.provider.dal.http.event;

import java.io.Serializable;

/**
 * Description: <自动折叠消息>
 */
public class AutoCollapseEvent implements Serializable {
}
