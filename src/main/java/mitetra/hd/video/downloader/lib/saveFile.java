package mitetra.hd.video.downloader.lib;

import android.app.Activity;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads and writes the small XML files kept beside the downloaded videos.
 */
public class saveFile {
	Activity con;

	public saveFile(Activity ctx) {
		con = ctx;
	}

	/**
	 * Returns the root element of the XML file at path, or null when it is missing or unreadable.
	 */
	public Element readXmlFile(String path) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path))
					.getDocumentElement();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Writes an "info" root holding one element per name, each with its value as text.
	 */
	public void writeXmlFile(String path, String[] names, String[] values) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("info");
		doc.appendChild(root);
		for (int i = 0; i < names.length; i++) {
			Element node = doc.createElement(names[i]);
			node.appendChild(doc.createTextNode(values[i]));
			root.appendChild(node);
		}
		TransformerFactory.newInstance().newTransformer()
				.transform(new DOMSource(doc), new StreamResult(new File(path)));
	}
}
