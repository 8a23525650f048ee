/*
 * A mutable holder for one grid update: an integer grid id and a string of extension data, exposed
 * both as public fields and through getters and setters.
 */
package com.zenratra.auth.guildchat;

public class GuildGridUpdateInfo
{
    public String gridExtends; /* 格子扩展 */
    public int gridId;         /* 格子id */

    public String getGridExtends()
    {
        return gridExtends;
    }

    public int getGridId()
    {
        return gridId;
    }

    public void setGridExtends(String extends_) {
        this.gridExtends = extends_;
    }

    public void setGridId(int gid) {
        this.gridId = gid;
    }

    @Override
    public String toString() {
        return "GuildGridUpdateInfo{" +
                "gridId=" + gridId +
                ", gridExtends='" + gridExtends + '\'' +
                '}';
    }
}
