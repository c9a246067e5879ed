/*
 * Settings holds a priority, a label policy and a sharing mode; the constructor calls reset so
 * each starts at its default, and the setters store any value, including null.
 */
package unnamed;

public final class Settings
{
    public Priority2 priority;
    public LabelType policy;
    public SharingMode mode;


    public Settings()
    {
        reset();
    }

    public Priority2 getPriority()
    {
        return priority;
    }

    public LabelType getPolicy()
    {
        return policy;
    }

    public SharingMode getMode()
    {
        return mode;
    }

    public void reset()
    {
        mode = SharingMode.DEFAULT;
        priority = Priority2.DEFAULT;
        policy = LabelType.KIND_ONE;
    }


    public void setPriority(Priority2 priority)
    {
        this.priority = priority;
    }

    public void setPolicy(LabelType policy)
    {
        this.policy = policy;
    }

    public void setMode(SharingMode mode)
    {
        this.mode = mode;
    }
}
