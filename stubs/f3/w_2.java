// Stand-in for f3.w_2, the minified name of Kotlin's object holder (Ref.ObjectRef) that
// InvokeAndCountDown stores its result in.
package f3;

public final class w_2 {
    public Object a;
}
