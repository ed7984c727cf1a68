package com.jalvinex.sf.server.apps.sfmain.integration;

import com.collabnet.ctf.base.SfApplicationException;
import com.collabnet.ctf.base.xml.XmlException;
import com.collabnet.ctf.base.xml.XmlHelper;
import com.jalvinex.sf.common.InvalidValueException;
import com.jalvinex.sf.common.util.SfTypeXmlHelper;
import com.jalvinex.sf.server.types.NamedValue;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Adapter definition info read from an XML descriptor file.
 */
public class AdapterDef {
    /** XML tag names. */
    public static class Tag {
        /** XML tag: adapter category name */
        public static final String CATEGORY_NAME = "category-name";
        /** XML tag: adapter name */
        public static final String ADAPTER_NAME = "adapter-name";
        /** XML tag: adapter version */
        public static final String ADAPTER_VERSION = "adapter-version";
        /** XML tag: adapter title */
        public static final String TITLE = "title";
        /** XML tag: adapter description */
        public static final String DESCRIPTION = "description";
        /** XML tag: adapter class */
        public static final String ADAPTER_CLASS = "adapter-class";
        /** XML tag: adapter parameters */
        public static final String CONFIG_PARAMS = "config-params";
        /** XML tag: adapter parameter */
        public static final String PARAM = "param";
        /** XML tag: param-name */
        public static final String PARAM_NAME = "param-name";
        /** XML tag: param-value */
        public static final String PARAM_VALUE = "param-value";
        /** XML tag: param-type */
        public static final String PARAM_TYPE = "param-type";
    }

    // adapter definition fields
    private String mAdapterName;
    private String mAdapterVersion;
    private String mCategoryName;
    private String mTitle;
    private String mDescription;
    /**
     * This stays null when the descriptor has no adapter-class element, so callers must check it
     * before instantiating.
     */
    private Class<?> mAdapterClass;
    // the adapter parameter names and values
    private List<NamedValue> mAdapterParams;

    // the adapter parameter names and types
    private List<NamedValue> mAdapterParamTypes;

    /**
     * Get the adapter name.
     *
     * @return adapter name
     */
    public String getAdapterName() {
        return mAdapterName;
    }

    /**
     * Get the adapter version.
     *
     * @return adapter version
     */
    public String getAdapterVersion() {
        return mAdapterVersion;
    }

    /**
     * Get adapter category name.
     *
     * @return adapter category name
     */
    public String getCategoryName() {
        return mCategoryName;
    }

    /**
     * Get the adapter title.
     *
     * @return adapter title
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Get the adapter description.
     *
     * @return adapter description
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * Get the adapter implementation class.
     *
     * @return adapter class
     */
    public Class<?> getAdapterClass() {
        return mAdapterClass;
    }

    /**
     * Read the adapter definition from the specified <code>URL</code> and put the adapter
     * information in the adapter definition fields.
     *
     * @param aUrl the descriptor file URL
     * @throws XmlException           an error parsing the descriptor XML
     * @throws SfApplicationException invalid XML data
     */
    public void readFromDescriptor(URL aUrl) throws XmlException, SfApplicationException {
        Document descriptorDoc = null;

        // A parse failure propagates as XmlException before any field is touched.
        descriptorDoc = XmlHelper.parseXml(aUrl);

        Element elAdapter = descriptorDoc.getDocumentElement();

        // Each step assigns its own field. If a later step throws, for example on an unknown
        // adapter class, the earlier fields already hold this descriptor's values while the later
        // ones keep what they had before.
        readAdapterName(elAdapter);
        readAdapterVersion(elAdapter);
        readCategoryName(elAdapter);
        readTitle(elAdapter);
        readDescription(elAdapter);
        readAdapterClass(elAdapter);
        readAdapterParams(elAdapter);
    }

    /**
     * Read the adapter name from the descriptor file.
     *
     * @param aAdElement the adapter xml element
     */
    private void readAdapterName(Element aAdElement) {
        // The name is read through SfTypeXmlHelper with the "SfName" type, as are the category
        // name and parameter names. Version, title and description are read as plain text.
        mAdapterName = SfTypeXmlHelper.getChildElementText(aAdElement, Tag.ADAPTER_NAME, "SfName");
    }

    /**
     * Read the adapter version from the descriptor file.
     *
     * @param aAdElement the adapter xml element
     */
    private void readAdapterVersion(Element aAdElement) {
        mAdapterVersion = XmlHelper.getChildElementText(aAdElement, Tag.ADAPTER_VERSION);
    }

    /**
     * Read the adapter category name from the descriptor file.
     *
     * @param aAdElement the adapter xml element
     */
    private void readCategoryName(Element aAdElement) {
        mCategoryName = SfTypeXmlHelper.getChildElementText(aAdElement, Tag.CATEGORY_NAME, "SfName");
    }

    /**
     * Read the adapter title from the descriptor file.
     *
     * @param aAdElement the adapter xml element
     */
    private void readTitle(Element aAdElement) {
        mTitle = XmlHelper.getChildElementText(aAdElement, Tag.TITLE);
    }

    /**
     * Read the adapter description from the descriptor file.
     *
     * @param aAdElement the adapter xml element
     */
    private void readDescription(Element aAdElement) {
        mDescription = XmlHelper.getChildElementText(aAdElement, Tag.DESCRIPTION);
    }

    /**
     * Read the adapter class name from the descriptor file.
     *
     * @param aAdElement the adapter xml element
     */
    private void readAdapterClass(Element aAdElement) {
        try {
            String className = XmlHelper.getChildElementText(aAdElement, Tag.ADAPTER_CLASS);
            // A missing adapter-class tag is not an error; it simply leaves mAdapterClass
            // unchanged.
            if (className != null) {
                // Class.forName resolves the class through this class's own loader and runs its
                // static initializers, so the adapter class must be visible to that loader.
                mAdapterClass = Class.forName(className);
            }
        } catch (ClassNotFoundException cnfe) {
            // InvalidValueException is not declared by this method, so it is unchecked. It names
            // only the tag; the ClassNotFoundException is not attached.
            throw new InvalidValueException("<" + Tag.ADAPTER_CLASS + ">");
        }
    }

    /**
     * Read the adapter parameters and their types from the descriptor file.
     *
     * @param aAdElement the adapter xml element
     */
    private void readAdapterParams(Element aAdElement) {
        // lists to hold param names and values
        mAdapterParams = new ArrayList<NamedValue>();
        // The lists are rebuilt on every read, so a descriptor without config-params yields empty
        // arrays. Before the first readFromDescriptor() both lists are null and the two array
        // getters cannot be used.
        mAdapterParamTypes = new ArrayList<NamedValue>();
        // element: config-params
        Element elConfigParams = XmlHelper.getFirstChildOfType(aAdElement, Tag.CONFIG_PARAMS);
        if (elConfigParams != null) {
            // Only the first config-params element is read, and only its param children are
            // visited, in document order.
            for (Element elConfigParam = XmlHelper.getFirstChildOfType(elConfigParams, Tag.PARAM); elConfigParam != null; elConfigParam =
                    XmlHelper.getNextChildOfType(elConfigParam, Tag.PARAM)) {
                String paramName =
                        SfTypeXmlHelper.getChildElementText(elConfigParam, Tag.PARAM_NAME, "SfName");
                String paramValue = XmlHelper.getChildElementText(elConfigParam, Tag.PARAM_VALUE);
                String paramType = XmlHelper.getChildElementText(elConfigParam, Tag.PARAM_TYPE);
                // Duplicate names are not merged; each param element adds one entry to each list.
                mAdapterParams.add(new NamedValue(paramName, paramValue));
                mAdapterParamTypes.add(new NamedValue(paramName, paramType));
            }
        }

        // sort the param values by name
        Collections.sort(mAdapterParams, new Comparator<NamedValue>() {
            @Override
            public int compare(NamedValue a, NamedValue b) {
                // String.compareTo is case-sensitive, so "Port" sorts before "host".
                return a.getName().compareTo(b.getName());
            }
        });
    }

    /**
     * Get the adapter parameters.
     *
     * @return adapter parameter list
     */
    public NamedValue[] getAdapterParams() {
        // Each call returns a new array, but the NamedValue objects in it are the ones held in the
        // list.
        return mAdapterParams.toArray(new NamedValue[0]);
    }

    /**
     * Get the adapter parameter types.
     *
     * @return adapter parameter types list
     */
    public NamedValue[] getAdapterParamTypes() {
        return mAdapterParamTypes.toArray(new NamedValue[0]);
    }
}
