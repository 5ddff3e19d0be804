/*
 * Relative storage directories, each ending with the platform separator so file names can be
 * appended directly; three nest under CUSTOM by reusing its dir string.
 */
package com.dalsaria.remotecontroller.provider.dal.file;

import java.io.File;

public enum FileStructure {

    //根目录 放置存放在根目录的文件存放位置
    ROOT("com/dalsaria" + File.separator, true),
    //自定义目录
    CUSTOM("custom" + File.separator, true),
    /**
     * CUSTOM.dir is usable here only because CUSTOM is declared earlier; moving these above it
     * would be an illegal forward reference.
     */
    FAST_FILE(CUSTOM.dir + "fast_file" + File.separator, true),
    WX_FILE(CUSTOM.dir + "wx_file" + File.separator, true),
    USB_FILE(CUSTOM.dir + "usb_file" + File.separator, true),
    ;

    public String dir;
    /**
     * Every constant passes true here.
     */
    public boolean isUserScope;

    FileStructure(String dir, boolean isUserScope) {
        this.dir = dir;
        this.isUserScope = isUserScope;
    }

}
