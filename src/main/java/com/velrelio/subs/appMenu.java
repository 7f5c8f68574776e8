package com.velrelio.subs;

/**
 * One menu of the app, as read from the menu data file; ISVIP and ISPACKAGE are "X" when set.
 */
public class appMenu {
    public String SCREENNAME;
    public String HEADER;
    public String SUBHEADER;
    public String ISVIP;
    public String ISPACKAGE;
    private int imageID;

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }
}
