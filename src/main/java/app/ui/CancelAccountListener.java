/*
 * Reacts to the user's choice in a confirmation dialog. When choice 1 is picked, it opens a second
 * notice dialog on the settings page, and that dialog's own choice listener does nothing.
 */
package app.ui;

import app.dialog.CouponOpenVipDialog;

class CancelAccountListener implements CouponOpenVipDialog.OnVipChoiceListener {
    final ActMySetting setting;

    CancelAccountListener(ActMySetting activity) {
        setting = activity;
    }

    @Override
    public void onChoice(int pos) {
        if (pos == 1) {
            // Any choice other than 1 is ignored.
            new CouponOpenVipDialog(setting.getPage(), "注销信息已经提交审核，通过之后账户将不能在登录了。", "重要提示", "确定", "驳回请求", new CouponOpenVipDialog.OnVipChoiceListener() {
                @Override
                public void onChoice(int pos) {
                }
            }).show();
        }
    }
}
