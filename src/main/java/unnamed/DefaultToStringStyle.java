/*
 * A ToStringStyle whose deserialized copies are replaced by the shared ToStringStyle.DEFAULT_STYLE
 * instance.
 */
package unnamed;

import org.apache.commons.lang.builder.ToStringStyle;

 final public class DefaultToStringStyle extends ToStringStyle {


	private static final long serialVersionUID = 1L;

	private Object readResolve() {
         return ToStringStyle.DEFAULT_STYLE;
     }

 }
