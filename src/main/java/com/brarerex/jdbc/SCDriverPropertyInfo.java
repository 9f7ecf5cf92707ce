package com.brarerex.jdbc;

import java.io.Serializable;
import java.sql.DriverPropertyInfo;

/**
* Serializable copy of the values held by a java.sql.DriverPropertyInfo.
*/

public class SCDriverPropertyInfo
	implements Serializable
	{
	/**
	 * Fixed so serialized copies stay readable when the class changes; altering it breaks reading
	 * older streams.
	 */
	static final long serialVersionUID = -1361277214953456117L;

	/**
	* The name of the property.
	* @serial
	*/
    public String i_name = null;
    /**
    * The description of the property possibly including such useful information
    * as info on valid values.
    * @serial
    */
    public String i_description = null;
    /**
    * True if a value is required before the connection is attempted.
    * @serial
    */
    public boolean i_required = false;
    /**
    * If choices is not null then value must be set to one of the values in
    * the array.
    * @serial
    */
    public String[] i_choices = null;
	/**
	* The current value of the property.
	* @serial
	*/
    public String i_value = null;

    /**
     * Leaves description null, required false and choices null.
     */
    public SCDriverPropertyInfo(String name, String value)
		{
		i_name = name;
		i_value = value;
		}

	/**
	 * Takes the choices array reference as is, so both objects share it. A null driverInfo throws
	 * NullPointerException.
	 */
	public SCDriverPropertyInfo(DriverPropertyInfo driverInfo)
		{
		i_name = driverInfo.name;
		i_value = driverInfo.value;
		i_description = driverInfo.description;
		i_required = driverInfo.required;
		i_choices = driverInfo.choices;
		}

	static final String COPYRIGHT = "Copyright Sample Vendor 2000";

	}
