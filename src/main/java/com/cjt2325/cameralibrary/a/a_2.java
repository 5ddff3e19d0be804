/*
 * Declares overloaded methods a, b and c, taking no argument, a float, a long or a boolean.
 */
package com.cjt2325.cameralibrary.a;

public interface a_2 {

    void a();

    void a(float scale);

    void a(long time);

    void a(boolean flag);

    void b();

    void b(long time);

    void c();
}
