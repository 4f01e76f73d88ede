/*
 * Session contract whose only member returns an integer id.
 */
package yco.android.session2;

public interface Session
    extends SessionComponent
{


    int getId();


}
