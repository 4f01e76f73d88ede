/*
 * Pool policy for Recyclable objects. Creation checks the pooled type, new instances come from
 * CSystem.createPrivilegedDefaultInstance, validation asks the object whether it can be reused,
 * and destruction resets it.
 */
package app.lib.sys;

public class ClassObjectPool
    extends ObjectPool
{
    @Override
    protected void onCreate() throws CPoolException
    {
        final Class rclass = Recyclable.class;
        final Class objType = getType();
        // Fails the pool at creation when the configured type does not implement Recyclable.
        if (!rclass.isAssignableFrom(objType))
        {
            throw new CPoolException(objType.getName() + " not reusable"); // NON-NLS
        }
    }

    @Override
    public Object newObject() throws CPoolException
    {
        Object result = null;
        try
        {
            result = CSystem.createPrivilegedDefaultInstance(getType(), getOwner());
        }
        catch (Exception e)
        {
            // Any creation failure is rethrown as CPoolException carrying only the original
            // message.
            throw new CPoolException("Create instance " + e.getMessage()); // NON-NLS
        }
        return result;
    }

    @Override
    public boolean validate(Object obj)
    {
        return (!Recyclable.class.isInstance(obj)) ? Boolean.FALSE : ((Recyclable) obj).isReusable();
    }

    @Override
    public void destroy(Object obj)
    {
        if (Recyclable.class.isInstance(obj))
        {
            ((Recyclable) obj).reset();
        }
    }
}
