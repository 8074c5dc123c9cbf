/*
 * A ToStringStyle that uses short class names without the identity hash code, and deserializes
 * back to ToStringStyle.SHORT_PREFIX_STYLE.
 */
package unnamed;

import org.apache.commons.lang.builder.ToStringStyle;

 final public class ShortPrefixToStringStyle extends ToStringStyle {


	private static final long serialVersionUID = 1L;

	public  ShortPrefixToStringStyle (){
        super();
        setUseShortClassName(true);
        setUseIdentityHashCode(false);
     }

    private Object readResolve() {
         return ToStringStyle.SHORT_PREFIX_STYLE;
     }

 }
