/*
 * Lazily created singleton that turns a resource name into its id by scanning the declared static
 * int fields of a generated R inner class, such as R.drawable, for an exact name match.
 */
package com.dalriren.util;

import java.lang.reflect.Field;

public class ResourceLocator {
	private static ResourceLocator instance;
	
	public static ResourceLocator getInstance(){
		if(instance == null){
			instance = new ResourceLocator();
		}
		
		return instance;
	}
	
	private ResourceLocator(){
	}
	
	// looks up a static int field (resource id) by name via reflection
	@SuppressWarnings("rawtypes")
	public Integer findId(Class rClass, String name){
		// Stays null when no field has that name or reading it fails, so callers that unbox the
		// result to int must expect a null.
		Integer resourceId = null;
		Field[] declaredFields = rClass.getDeclaredFields();
		try {
			for (Field field:declaredFields) {
				if (field.getName().equals(name)) {
					resourceId = field.getInt(null);
					break;
				}
			}

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return resourceId;
	}
}
