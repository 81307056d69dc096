/*
 * Pairs an integer type code with an optional WallProfile; callers read and replace both through
 * plain accessors, and nothing here checks or links the two values.
 */
package com.caldanex.brirerio.models.autowalls;

public class ProfileModel {
    private int type;
    private WallProfile wallProfile;
    /**
     * Leaves type at 0 and wallProfile null until the setters run.
     */
    public ProfileModel() {
    }

    public ProfileModel(int type) {
        this.type = type;
    }

    public ProfileModel(int type, WallProfile wallProfile) {
        this.type = type;
        this.wallProfile = wallProfile;
    }

    public int getType() {
        return type;
    }

    public WallProfile getWallProfile() {
        return wallProfile;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWallProfile(WallProfile wallProfile) {
        this.wallProfile = wallProfile;
    }

    @Override
    public String toString() {
        return "ProfileModel{" + "type=" + type + ", wallProfile=" + wallProfile + '}';
    }
}
