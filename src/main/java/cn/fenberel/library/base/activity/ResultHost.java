/*
 * Something that accepts a result code and data, plus a listener that receives one.
 */
package cn.fenberel.library.base.activity;

import android.content.Intent;

public interface ResultHost {

    void setResult(int code, Intent result);

    interface ResultListener {
        void attachResultHost(ResultHost resultHost);
    }
}
