/*
 * Holds a list of NewWordModel entries plus an is_self flag, exposed through plain getters and
 * setters; the list reference is stored and returned as given.
 */
package app.model2.friend;

import app.model2.NewWordModel;

import java.util.List;

public class FriendMainModel {

    private boolean is_self;
    private List<NewWordModel> list;

    public boolean isIs_self() {
        return is_self;
    }

    public void setIs_self(boolean is_self) {
        this.is_self = is_self;
    }

    public List<NewWordModel> getList() {
        return list;
    }

    public void setList(List<NewWordModel> list) {
        this.list = list;
    }

}
