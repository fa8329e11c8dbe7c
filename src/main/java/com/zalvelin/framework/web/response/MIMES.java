/*
 * String constants in two forms: full MIME content types such as "text/html", and short lowercase
 * format keywords such as "html" or "png". The class has no methods. Every field is public, static
 * and final, so callers read them directly without creating an instance.
 */
package com.zalvelin.framework.web.response;

public class MIMES {
    /**
     * A single dash, which is not a valid MIME type, so it cannot be mistaken for a real content
     * type.
     */
    public final static String unsupport = "-";

    public final static String text_plain = "text/plain";
    public final static String text_csv = "text/csv";
    public final static String text_xml = "text/xml";
    public final static String text_html = "text/html";
    public final static String text_js = "text/javascript";
    public final static String text_cds_se_json = "text/cds.se_json";
    public final static String text_cds_se_xml = "text/cds.se_xml";
    
    /**
     * Vendor types in the application/vnd.ogc tree, with one XML type that carries a subtype
     * parameter.
     */
    public final static String app_ogc_wms_xml = "application/vnd.ogc.wms_xml";
    public final static String app_ogc_wmts_xml = "application/vnd.ogc.wmts_xml";
    public final static String app_ogc_wfs_xml = "application/vnd.ogc.wfs_xml";
    /**
     * The value carries a parameter after the semicolon, so a plain equality check against
     * text_xml, or against a header that differs in spacing, will not match it.
     */
    public final static String text_xml_gml_311 = "text/xml;subtype=gml/3.1.1";
    public final static String app_ogc_se_xml = "application/vnd.ogc.se_xml";
    public final static String app_ogc_se_inimage = "application/vnd.ogc.se_inimage";
    public final static String app_ogc_se_blank = "application/vnd.ogc.se_blank";

    public final static String app_json = "application/json";
    public final static String app_js = "application/javascript";
    public final static String app_x_js = "application/x-javascript";

    public final static String image_bmp = "image/bmp";
    public final static String image_gif = "image/gif";
    public final static String image_jpeg = "image/jpeg";
    public final static String image_png = "image/png";
    public final static String image_svg_xml = "image/svg+xml";
    public final static String image_tiff = "image/tiff";

    /**
     * Bare keywords rather than MIME types. Some formats appear under two spellings (htm and html,
     * jpg and jpeg, js and javascript), and gml, gml2 and gml3 are three distinct strings. Code
     * that matches on these must check each spelling it accepts.
     */
    public final static String text = "text";
    public final static String csv = "csv";
    public final static String xml = "xml";
    public final static String gml = "gml";
    public final static String gml2 = "gml2";
    public final static String gml3 = "gml3";
    public final static String kml = "kml";
    public final static String html = "html";
    public final static String htm = "htm";
    public final static String js = "js";
    public final static String javascript = "javascript";
    public final static String application = "application";
    public final static String json = "json";

    public final static String image = "image";
    public final static String bmp = "bmp";
    public final static String gif = "gif";
    public final static String jpg = "jpg";
    public final static String jpeg = "jpeg";
    public final static String png = "png";
    public final static String svg = "svg";
    public final static String tiff = "tiff";
    public final static String zip = "zip";
    public final static String swf = "swf";
    
    /**
     * Same pairing as above: a full text/ type and its bare subtype keyword.
     */
    public final static String text_CdsGisAjax = "text/cdsgisajax";
    public final static String CdsGisAjax = "cdsgisajax";

}
