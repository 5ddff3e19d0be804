// Plain stand-in for a DCA SDK (not served) bean that this program names only as a type (a reply or
// request of a SmartHomeManager call that the app does not make); it has no members.
package com.quavador.dca.smartHome.bean;

public class SmartHomeSkillDetail {
}
