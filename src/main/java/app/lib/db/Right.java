package app.lib.db;

/**
 * One entry of a RightList: a right code and its level (0..2). Session flags are taken from the
 * level, and a level of 0 denies all.
 */
public class Right
{
    public Right(String code, int level)
    {
        this.code = code;
        this.level = level;
    }

    public String getCode()
    {
        return code;
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public Right copy()
    {
        return new Right(code, level);
    }

    private String code;
    private int level;
}//Right
