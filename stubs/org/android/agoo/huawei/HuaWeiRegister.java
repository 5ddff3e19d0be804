// Plain stand-in for a vendor push channel of Umeng (org.android.agoo; vendor push services, not
// rebuilt): written from this program's callers; it registers nothing.
package org.android.agoo.huawei;

public class HuaWeiRegister {
    public static void register(android.app.Application application) {
    }
}
