/*
 * A ToStringStyle that leaves out field names, and whose deserialized copies are replaced by the
 * shared ToStringStyle.NO_FIELD_NAMES_STYLE instance.
 */
package unnamed;

import org.apache.commons.lang.builder.ToStringStyle;

 final public class NoFieldNamesToStringStyle extends ToStringStyle {


	private static final long serialVersionUID = 1L;

	public  NoFieldNamesToStringStyle (){
        super();
        setUseFieldNames(false);
     }

    private Object readResolve() {
         return ToStringStyle.NO_FIELD_NAMES_STYLE;
     }

 }
