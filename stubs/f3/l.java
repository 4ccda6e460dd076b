// Stand-in for f3.l, the minified name of Kotlin's lambda base class that the Java lambdas were
// written against: hands on to kotlin.jvm.internal.Lambda from kotlin-stdlib.
package f3;

import kotlin.jvm.internal.Lambda;

public abstract class l extends Lambda {
    public l(int arity) {
        super(arity);
    }
}
