package com.jalvinex.sf.server.services.applicationexport;

import com.jalvinex.sf.common.util.ExportHelper;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.core.DataListIterator;
import com.jalvinex.sf.server.types.ValueMap;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Concrete implementation of ExportResult designed to store export data in a DataList and efficiently generate the
 * required translations JIT.
 *
 */
public class DataListExportResult implements ExportResult {
    //~ Static fields/initializers   ----------------------------------------------------------------

    public static final String DATA_LIST_EXPORT_OPTIONS = "dataListExportOptions";
    private DataList mDataList;
    private DataListExportOptions mDefaultOptions;

    // SUPPORTED TRANSLATIONS
    private static final String TRANSLATION_XML = "xml";

    private static final String TRANSLATION_BINARY = "binaryContent";
    // Column name information
    public static final String FOLDER_PATH_COLUMN_NAME_POST_PROCESSOR = "pp_folderPath";
    public static final String PROJECT_PATH_COLUMN_NAME_POST_PROCESSOR = "pp_projectPath";
    public static final String OBJECT_PREFIX_COLUMN_NAME_POST_PROCESSOR = "pp_objectPrefix";

    //~ Constructors   ------------------------------------------------------------------------------

    /**
     * Default ct. Uses default DataListExportOptions
     *
     * @param dataList The DataList to store
     */
    public DataListExportResult(DataList dataList) {

        mDataList = dataList;
        // With no options supplied, a fresh DataListExportOptions serves as the base for every
        // translation.
        mDefaultOptions = new DataListExportOptions();
    }

    /**
     * @param dataList The DataList to store
     * @param exportOptions The result specific export options.
     */
    public DataListExportResult(DataList dataList, DataListExportOptions exportOptions) {

        mDataList = dataList;
        // The given options object is kept by reference, not copied.
        mDefaultOptions = exportOptions;
    }

    //~ Methods   -----------------------------------------------------------------------------------

    /**
     * @see ExportResult#getSupportedTranslations()
     */

    @Override
	public Collection<String> getSupportedTranslations() {
        // A new set is built on every call, so callers may change it without affecting this
        // result. HashSet gives no fixed order.
        Set<String> supportedTranslations = new HashSet<String>();
        supportedTranslations.add(TRANSLATION_XML);
        supportedTranslations.add(TRANSLATION_BINARY);

        return supportedTranslations;
    }

    /**
     * @see ExportResult#translate(String desiredTranslation, Map options)
     */
    @Override
	public ExportDO translate(String desiredTranslation,
            Map options) throws UnsupportedTransformationException {
        // The options map may be null. A missing entry also leaves this null, and then only the
        // stored options apply.
        DataListExportOptions exportOptions = null;

        if (null != options) {
            // The value under DATA_LIST_EXPORT_OPTIONS must be a DataListExportOptions, otherwise
            // the cast throws ClassCastException.
            exportOptions = (DataListExportOptions) options.get(DATA_LIST_EXPORT_OPTIONS);
        }

        // Only "xml" produces output. Any other value, including null, reaches the throw below.
        if (TRANSLATION_XML.equals(desiredTranslation)) {
            return translateToXml(exportOptions);
        }

        // Anything else is not supported.
        throw new UnsupportedTransformationException(desiredTranslation);
    }

    /**
     * Determine which options to use.
     *
     * @param options Options defined by the DataList user.
     *
     * @return The options that will be used.
     */
    private DataListExportOptions getOptions(DataListExportOptions options) {
        DataListExportOptions usedOptions = mDefaultOptions;

        // If the user passed in options, add them to the default options,
        // overriding any specific handlers.
        if (null != options) {
            usedOptions = new DataListExportOptions();
            usedOptions.addOptions(mDefaultOptions);
            usedOptions.addOptions(options);
        }

        return usedOptions;
    }

    /**
     * Translate the internal DataList to an XML export format.
     *
     * @param options Options defined by the DataList user.
     *
     * @return The translated XML (as a ExportDO).
     */
    @SuppressFBWarnings("DM_DEFAULT_ENCODING")
	private ExportDO translateToXml(DataListExportOptions options) {
        // String.getBytes() with no argument uses the JVM's default charset, so the bytes depend
        // on the platform encoding. The FindBugs suppression above covers this call.
        String resultXML = getXmlFromDataList(mDataList, getOptions(options));

        // TODO: Use a US-ASCII Charset on the getBytes() call.
        // That probably won't work though because any high-level character will be ? even though
        // it might have special meaning as utf-8.  Could be a HUGE problem w/ non-latin languages.
        // For now, assume the calling function will handle any content translation
        return new ExportDO("text/xml", resultXML.getBytes());
    }

    /**
     * @param datalist
     *
     * @return XML representation of the datalist
     */

    private String getXmlFromDataList(DataList datalist, DataListExportOptions dataListExportOptions) {
        // Column data is fetched by position, so index i must match the order of getColumnNames().
        DataListIterator iterator = datalist.getListIterator();
        String[] columnNames = datalist.getColumnNames();
        StringBuffer resultBuffer = new StringBuffer();

        resultBuffer.append("<?xml version=\"1.0\"?>\n");
        resultBuffer.append("<!DOCTYPE datalist PUBLIC \"-//Example Corp..//DTD DataList Export 1.1//EN\"\n");
        resultBuffer.append("    \"http://dtd.example/sf/dtd/sf-datalist-export_1_1.dtd\">\n\n");
        // Each row becomes one element and each column one field, except DELETED__. An empty list
        // gives just the header and an empty datalist element.
        resultBuffer.append("<datalist>\n");

        // next() both advances the iterator and reports whether a row exists.
        while (iterator.next()) {
            resultBuffer.append("  <element>\n");

            for (int i = 0; i < columnNames.length; i++) {
                String columnName = columnNames[i];

                // Do not output the deleted flag, as it comes through, but is not needed in the XML
                if (!"DELETED__".equals(columnName)) {
                    ColumnHandler columnHandler = dataListExportOptions.getColumnHandlerForColumn(columnName);
                    // Call for the objectThat will go in the cell
                    Object obj = iterator.getColumnData(i);

                    // TODO - We need to make this more generic to handle more than multiselect fields.
                    if (columnName.equals("multiselect") && obj instanceof ValueMap) {
                        // Reached only when the column is named exactly "multiselect" and holds a
                        // ValueMap. Any other value in that column goes to the generic field
                        // output below.
                        appendMultiSelectFieldsForXml((ValueMap) obj, resultBuffer);
                    } else if (columnName.equals(PROJECT_PATH_COLUMN_NAME_POST_PROCESSOR) && obj instanceof String) {
                        // The path columns are written under fixed item field names instead of
                        // their pp_ column names. A value that is not a String falls through to
                        // the generic output under the pp_ name.
                        appendProjectPathAndFolderPathFieldsForXml("SfMain_Item_folder_project_path", (String) obj,
                                resultBuffer);
                    } else if (columnName.equals(FOLDER_PATH_COLUMN_NAME_POST_PROCESSOR) && obj instanceof String) {
                        appendProjectPathAndFolderPathFieldsForXml("SfMain_Item_folder_path", (String) obj,
                                resultBuffer);
                    } else {
                        resultBuffer.append("    <field>\n");

                        resultBuffer.append("      <field-name>");
                        // The generic branch writes the raw column name as the field name.
                        resultBuffer.append(columnName);
                        resultBuffer.append("</field-name>\n");
                        resultBuffer.append("      <field-value");

                        if (dataListExportOptions.getColumnHandlerForColumn(columnName).getColumnAttributes() != null) {
                            Map<String, String> columnAttributes = columnHandler.getColumnAttributes();

                            Iterator<Entry<String, String>> iter = columnAttributes.entrySet().iterator();

                            while (iter.hasNext()) {
                                Map.Entry<String, String> pairs = iter.next();
                                // Attributes are written as key="value" pairs, in the map's
                                // iteration order.
                                resultBuffer.append(" " + pairs.getKey() + "=\"" + pairs.getValue() + "\"");
                            }
                        }

                        resultBuffer.append(">");
                        // The cell is turned into a string by ExportHelper and then passed through
                        // the column's handler before being written.
                        String value = ExportHelper.getStringForData(obj);
                        resultBuffer.append(columnHandler.getTranslatedValue(value));
                        resultBuffer.append("</field-value>\n");
                        resultBuffer.append("    </field>\n");
                    }
                }
            }

            resultBuffer.append("  </element>\n");
        }

        resultBuffer.append("</datalist>");

        return resultBuffer.toString();
    }

    /**
     * Takes a multiselect (name/value) field set and appends its fields
     *
     * @param fieldValueMap
     * @param resultBuffer
     */
    private static void appendMultiSelectFieldsForXml(ValueMap fieldValueMap, StringBuffer resultBuffer) {
        // a multiselect field in passed in as a value map a value map is a collection of name/value pairs.
        Set<String> fieldIdSet = fieldValueMap.keySet();

        // An empty or null key set writes nothing, not even an empty field element.
        if (null != fieldIdSet && fieldIdSet.size() > 0) {
            // get the field keys
            resultBuffer.append("    <field>\n");

            // All ids share one field element, and each field-name is followed by its own values.
            // For example, {a:[x,y], b:[]} gives name a, values x and y, then name b with one
            // empty value.
            for (String fieldId : fieldIdSet) {
                resultBuffer.append("      <field-name>");
                resultBuffer.append(ExportHelper.escapeStringForXml(fieldId));
                resultBuffer.append("</field-name>\n");

                // now get the multiple values for the field key
                String[] arrayOfFieldValues = (String[]) fieldValueMap.get(fieldId);

                // Each value must be a String[], or the cast above throws. A null or empty array
                // still writes one empty field-value, so every name is followed by a value.
                if (null == arrayOfFieldValues || arrayOfFieldValues.length == 0) {
                    resultBuffer.append("      <field-value>");
                    resultBuffer.append("</field-value>\n");
                } else {
                    for (int i = 0; i < arrayOfFieldValues.length; i++) {
                        resultBuffer.append("      <field-value>");
                        resultBuffer.append(ExportHelper.escapeStringForXml(arrayOfFieldValues[i]));
                        resultBuffer.append("</field-value>\n");
                    }
                }
            }

            resultBuffer.append("    </field>\n");
        }
    }

    /**
     * @param fieldName
     * @param path
     * @param resultBuffer
     */
    private static void appendProjectPathAndFolderPathFieldsForXml(String fieldName, String path,
            StringBuffer resultBuffer) {
        if (null != path) {
            resultBuffer.append("    <field>\n");
            resultBuffer.append("      <field-name>");
            resultBuffer.append(fieldName);
            resultBuffer.append("</field-name>\n");
            resultBuffer.append("      <field-value>");
            // The path is escaped for XML. The field name is one of the fixed item field names and
            // is written as it is.
            resultBuffer.append(ExportHelper.escapeStringForXml(path));
            resultBuffer.append("</field-value>\n");
        }

        resultBuffer.append("    </field>\n");
    }

    /**
     * @see ExportResult#isEmpty()
     */
    @Override
	public boolean isEmpty() {
        // A null DataList and a DataList with zero rows both count as empty.
        return (mDataList == null) || (mDataList.size() == 0);
    }
}
