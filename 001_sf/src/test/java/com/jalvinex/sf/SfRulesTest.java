package com.jalvinex.sf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.collabnet.ctf.base.SfSystemException;
import com.collabnet.ctf.common.server.user.domain.User;
import com.jalvinex.sf.common.InvalidValueException;
import com.jalvinex.sf.common.Localizer;
import com.jalvinex.sf.common.user.UserDataConverter;
import com.jalvinex.sf.common.util.ExportHelper;
import com.jalvinex.sf.server.apps.pluggable.InvalidApplicationProperties;
import com.jalvinex.sf.server.apps.sfmain.integration.AdapterDef;
import com.jalvinex.sf.server.common.querygenerator.BindVariable;
import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.QueryConstants;
import com.jalvinex.sf.server.common.querygenerator.QueryException;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.fields.sfmain.FolderFields;
import com.jalvinex.sf.server.services.applicationexport.ColumnHandler;
import com.jalvinex.sf.server.services.applicationexport.DataListExportOptions;
import com.jalvinex.sf.server.services.applicationexport.DataListExportResult;
import com.jalvinex.sf.server.services.applicationexport.UnsupportedTransformationException;
import com.jalvinex.sf.server.services.auditing.AuditChangeStatus;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.services.user.UserDO;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;

/** The rules the jobs rest on, grouped by part. */
public class SfRulesTest {

    @Test
    public void userConversionRules() {
        assertNull(UserDataConverter.convertToUserDO(null));
        User special = SfJobsTest.user("u10", "nobody", "A");
        special.setSpecialUser(true);
        special.setProfileRawFileKey("");
        UserDO userDO = UserDataConverter.convertToUserDO(special, false, false);
        assertNull(userDO.getLicenseType());
        assertNull(userDO.getProfileFileKey());
        User orphan = SfJobsTest.user("u11", "x");
        orphan.setCreatedById("missing");
        try {
            UserDataConverter.convertToUserDO(orphan);
            fail();
        } catch (SfSystemException expected) {
            // the creator is unknown to the user service
        }
        assertEquals(new Locale("de", "AT"), Localizer.getLocaleFromString("de_AT"));
    }

    @Test
    public void queryRules() throws Exception {
        Query query = FolderList.getBaseQuery(new FolderFields());
        query.addWhere(new EqualityClause(query.getFieldElement("deleted"), 0, QueryConstants.BOOLEAN_FALSE));
        query.addWhere(new EqualityClause(query.getFieldElement("pathString"), 6, new BindVariable("like")));
        query.addOrderByColumn(query.getFieldElement("pathString"));
        assertEquals("SELECT id, title, path, parent_folder_path, project_path, is_deleted FROM folder"
                + " WHERE is_deleted = ? AND path LIKE ? ORDER BY path", query.getSql());
        try {
            query.getFieldElement("nope");
            fail();
        } catch (QueryException expected) {
            // unknown field
        }
        try {
            new EqualityClause(query.getFieldElement("id"), 7, "x");
            fail();
        } catch (QueryException expected) {
            // unknown operator
        }
        System.setProperty("sf.database.url", "jdbc:h2:mem:sfrules;DB_CLOSE_DELAY=-1");
        try {
            query.execute(new FolderList(), Collections.emptyMap());
            fail();
        } catch (SfSystemException expected) {
            // no value for the bind variable
        }
    }

    @Test
    public void adapterDescriptorRejectsBadValues() throws Exception {
        assertTrue(readFails("<a><adapter-class>no.such.Adapter</adapter-class></a>"));
        assertTrue(readFails("<a><adapter-name>bad name</adapter-name></a>"));
    }

    private static boolean readFails(String xml) throws Exception {
        File file = File.createTempFile("adapter", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        try {
            new AdapterDef().readFromDescriptor(file.toURI().toURL());
            return false;
        } catch (InvalidValueException e) {
            return true;
        }
    }

    @Test
    public void exportRules() throws Exception {
        assertEquals("&lt;a href=&quot;x&quot;&gt;&amp;&apos;", ExportHelper.escapeStringForXml("<a href=\"x\">&'"));
        assertEquals("", ExportHelper.getStringForData(null));
        DataList list = new DataList();
        list.setColumnNames(new String[] {"n"});
        list.add(new Object[] {"v"});
        DataListExportOptions options = new DataListExportOptions();
        options.setColumnHandler("n", new ColumnHandler() {
            public java.util.Map<String, String> getColumnAttributes() {
                return Collections.singletonMap("k", "1");
            }

            public String getTranslatedValue(String value) {
                return value.toUpperCase();
            }
        });
        DataListExportResult result = new DataListExportResult(list);
        String xml = new String(result.translate("xml", Collections.singletonMap("dataListExportOptions", options))
                .getContent(), StandardCharsets.UTF_8);
        assertTrue(xml.contains("<field-value k=\"1\">V</field-value>"));
        // one export's options do not stay for the next
        assertTrue(new String(result.translate("xml", null).getContent(), StandardCharsets.UTF_8).contains(">v</field-value>"));
        try {
            result.translate("binaryContent", null);
            fail();
        } catch (UnsupportedTransformationException expected) {
            // only xml is produced
        }
        assertTrue(new DataListExportResult(new DataList()).isEmpty());
    }

    @Test
    public void valueAndMessageRules() {
        try {
            AuditChangeStatus.forValue(6);
            fail();
        } catch (SfSystemException expected) {
            // out of range
        }
        InvalidApplicationProperties e = new InvalidApplicationProperties("app.key.missing", new Object[] {"x"}, null);
        assertEquals("app.key.missing", e.getMessage());
    }
}
