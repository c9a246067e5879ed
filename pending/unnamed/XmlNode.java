/*
 * Defines the shared base of XML tree nodes: each node links to a neighbour through parent and
 * nextSibling, where the node in parent is the one before it and its nextSibling points back, so
 * setParent, detach and replaceWith must keep both directions in step. A hash code is cached until
 * invalidate clears it and passes the invalidation on to the owning tree. Static writeEscaped
 * writes text with special characters replaced, and the text messages come from a short table
 * through decodeString. bindNode builds a new element that satisfies a path step's predicates, and
 * setPathValue writes an attribute or text into every element that a path selects through
 * findNodes.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Base class of the nodes of an XML tree. Nodes on one level are kept in a doubly linked list.
 */
public abstract class XmlNode {
	/**
	 * Read only through decodeString, which takes a slice of this table and XORs it with a key
	 * chosen by each caller.
	 */
	private static short encodedStrings[] = {5993, 5996, 2291, 4467, 4470, 4454, 4460, 4462, 2612,
	                                         2675, 2687, 2658, 2601, 117, 52, 39, 104, 7421, 7351,
	                                         7343, 7392, 54, 97, 101, 127, 100, 43, 1749, 9697,
	                                         9699, 9642, 9645, 9699, 9697, 8, 10, 67, 89, 10, 68,
	                                         69, 94, 10, 75, 68, 10, 79, 70, 79, 71, 79, 68, 94,
	                                         10, 94, 79, 89, 94, 1425, 1465, 1448, 1469, 1441, 1513,
	                                         1452, 1457, 1465, 1467, 1452, 1466, 1466, 1440, 1446,
	                                         1447, 1513, 1515, 6227, 6210, 6239, 6227, 6159, 6158,
	                                         2916, 2889, 2907, 2908, 2824, 2907, 2908, 2893, 2904,
	                                         2824, 2887, 2894, 2824, 2928, 2904, 2889, 2908, 2880,
	                                         2824, 2893, 2896, 2904, 2906, 2893, 2907, 2907, 2881,
	                                         2887, 2886, 2824, 2826, 360, 362, 291, 313, 362, 292,
	                                         293, 318, 362, 360, 318, 303, 306, 318, 354, 355, 360,
	                                         362, 299, 292, 302, 362, 302, 293, 303, 313, 362, 292,
	                                         293, 318, 362, 313, 318, 299, 312, 318, 362, 317, 291,
	                                         318, 290, 362, 299, 362, 365, 266, 365, 356, 362, 259,
	                                         318, 362, 313, 318, 299, 312, 318, 313, 362, 317, 291,
	                                         318, 290, 362, 299, 362, 365, 8362, 6172, 6174, 6221,
	                                         6222, 6235, 6237, 6231, 6232, 6231, 6235, 6221, 6174,
	                                         6212, 6235, 6220, 6225, 6163, 6226, 6235, 6224, 6233,
	                                         6218, 6230, 6174, 6239, 6218, 6218, 6220, 6231, 6236,
	                                         6219, 6218, 6235, 6174, 6224, 6239, 6227, 6235, 6172,
	                                         1330, 1328, 1401, 1379, 1328, 1406, 1407, 1380, 1328,
	                                         1401, 1406, 1328, 1380, 1400, 1397, 1328, 1398, 1407,
	                                         1378, 1405, 1328, 1330, 1384, 1376, 1393, 1380, 1400,
	                                         1365, 1384, 1376, 1378, 1397, 1379, 1379, 1401, 1407,
	                                         1406, 1343, 1360, 1393, 1380, 1380, 1378, 1401, 1394,
	                                         1381, 1380, 1397, 1374, 1393, 1405, 1397, 1330, 5010,
	                                         5024, 5024, 5046, 5025, 5031, 5050, 5052, 5053, 5107,
	                                         5045, 5042, 5050, 5055, 5046, 5047, 5107};

	/**
	 * count is an end index, not a length: the result has count - offset characters, each table
	 * entry from offset up to count - 1 XORed with v2, so count must not be below offset.
	 */
	private static String decodeString(int offset, int count, int v2)
		{char[] e = new char[count - offset];
		 for (int i = 0; i < count - offset; i++)
			e[i] = (char)(encodedStrings[offset + i] ^ v2);
		 return new String(e);}

    /**
    * Writes the text, replacing quotes, angle brackets, ampersands, apostrophes
    * and characters from 0x80 upwards with replacement strings.
    */
    public static void writeEscaped(Writer writer, String text) throws IOException
      {int length = text.length();
       // start marks the first character not yet written; untouched characters are written in
       // runs. For "a<b", at i = 1 "a" is written, then the replacement, start becomes 2, and "b"
       // goes out after the loop.
       int start = 0;
       for (int i = 0; i < length; i++)
         {char c = text.charAt(i);
          String replacement;
          // Any character from 0x80 up becomes its decimal code between two fixed fragments, so a
          // character with code 233 is written as the prefix, "233" and the suffix.
          if (c >= '\u0080')
            replacement = decodeString(0, 2, 5967) + (int) c + decodeString(2, 3, 2248);
          else if (c == '"')
            replacement = decodeString(21, 27, 16);
          else if (c == '<')
            replacement = decodeString(17, 21, 7387);
          else if (c == '>')
            replacement = decodeString(13, 17, 83);
          else if (c == '&')
            replacement = decodeString(8, 13, 2578);
          else if (c == '\'')
            replacement = decodeString(3, 8, 4437);
          else
            replacement = null;
          // The pending run before this character must be written first so that the output keeps
          // the input's order.
          if (replacement != null)
            {writer.write(text, start, i - start);
             writer.write(replacement);
             start = i + 1;}
          }
       // Writes the run after the last replaced character; when the text ends in a replaced
       // character, start equals length and nothing is left.
       if (start < length)
         writer.write(text, start, length - start);
       }

    /**
    * Tree that this node belongs to; it is invalidated together with this node.
    */
    public ConfigData tree = null;

    /**
     * Set by setNode and read by getNode; this class gives it no other role.
     */
    public HttpResponse2 node = null;

    /**
    * Node linked in front of this one; its nextSibling points back to this node.
    */
    public XmlNode parent = null;

    /**
    * Node linked after this one.
    */
    public XmlNode nextSibling = null;

    public Object value = null;

    /**
    * Cached hash code, 0 while it has not been computed.
    */
    public int cachedHash = 0;

    @Override
    public abstract Object clone();

    public ConfigData getTree() {return tree;}

    public HttpResponse2 getNode() {return node;}

    public XmlNode getParent() {return parent;}

    public XmlNode getNextSibling() {return nextSibling;}

    /**
    * Links the given node in front of this one.
    */
    public void setParent(XmlNode newParent) {this.parent = newParent;
                                              // Only the new node's nextSibling is updated; the
                                              // node held in parent before the call keeps its own
                                              // link, and a null argument just clears this node's
                                              // link.
                                              if (parent != null) parent.nextSibling = this;}

    /**
    * Computes the hash code that {@link #hashCode()} caches.
    */
    public abstract int computeHash();

    @Override
    public int hashCode() {if (cachedHash == 0) cachedHash = computeHash();
                           return cachedHash;}

	 /**
	  * Builds a new element for the given step and applies the step's predicate to it.
	  * For a position predicate, elements are appended to {@code node} until the
	  * position can be reached.
	  */
	 public HttpResponse2 bindNode(HttpResponse2 node, TypeSignature ty, String name)
		 throws HttpException, ReaderException
	   {
		 // The step must be an element step, or an HttpException is thrown that names the step
		 // type and the given name.
		 StepType t0 = ty.getType();
		 if (! (t0 instanceof ElementStepType))
			 throw new HttpException(decodeString(27, 28, 1783) + t0 +
				 decodeString(28, 34, 9667) + name + decodeString(34, 58, 42));
		 final String typeName = ((ElementStepType)t0).getTagName();
		 // The element is created alone and is never attached to the node argument here; placing
		 // it is left to the caller.
		 final HttpResponse2 element = new HttpResponse2(typeName);
		 // Each predicate of the step calls one visit method below, which adds the attribute or
		 // text that makes that predicate hold for the new element.
		 ty.getArrayDimensions().accept(new PredicateVisitor()
			 {private static short[] encodedStrings = {5899, 5911, 5909, 5917, 5900, 5904, 5905,
				 5910, 5919, 6582, 6583, 6572, 6648, 3845, 3844, 3871, 3915, 726, 745, 757, 751,
				 754, 751, 745, 744, 678, 745, 736, 678, 756, 745, 745, 754, 678, 744, 745, 738,
				 739, 678, 747, 755, 757, 754, 678, 740, 739, 678, 695, 6737, 6733, 6735, 6727,
				 6742, 6730, 6731, 6732, 6725};

			  // Decodes slices of the table above in the same way as the outer decodeString.
			  private static String decodeString(int offset, int count, int v2)
				 {char[] e = new char[count - offset];
				  for (int i = 0; i < count - offset; i++)
					 e[i] = (char)(encodedStrings[offset + i] ^ v2);
				  return new String(e);}

			  @Override
			  public void visit(TruePredicate o) {}
			  @Override
			  public void visit(TextExistsPredicate o)
				  throws ReaderException
				  {element.appendChild(new TextNode(decodeString(0, 9, 6008)));}
			  @Override
			  public void visit(TextEqualsPredicate o)
				  throws ReaderException
				  {element.appendChild(new TextNode(o.getValue()));}
			  @Override
			  public void visit(AttrEqualsPredicate o)
				  throws ReaderException
				  {element.setAttribute(o.getAttrName(), o.getAttrValue());}
			  // The stored value is a four-character prefix (9 to 13) followed by the unwanted
			  // value, so it is always four characters longer and can never equal it.
			  @Override
			  public void visit(AttrNotEqualsPredicate o)
				  throws ReaderException
				  {element.setAttribute(o.getAttrName(), decodeString(9, 13, 6616) + o.getAttrValue());}
			  // The attribute is set to Long.MIN_VALUE, -9223372036854775808, the smallest long.
			  @Override
			  public void visit(AttrLessPredicate o)
				  throws ReaderException
				  {element.setAttribute(o.getAttrName(), Long.toString(Long.MIN_VALUE));}
			  // As with the attribute case, a four-character prefix (13 to 17) makes the text
			  // differ from the given value.
			  @Override
			  public void visit(TextNotEqualsPredicate o)
				  throws ReaderException
				  {element.appendChild(new TextNode(decodeString(13, 17, 3947) + o.getValue()));}
			  // The attribute is set to Long.MAX_VALUE, 9223372036854775807, the largest long.
			  @Override
			  public void visit(AttrGreaterPredicate o)
				  throws ReaderException
				  {element.setAttribute(o.getAttrName(), Long.toString(Long.MAX_VALUE));}
			  @Override
			  public void visit(PositionPredicate o)
				  throws ReaderException
				  {int size = o.getPosition();
					// node here is the bindNode parameter, not the field. With no node only
					// position 1 is allowed; with position 1 the loop below does nothing, so a
					// null node is never dereferenced.
					if (node == null && size != 1)
						{throw new ReaderException(ErrorSource.of(name),
							decodeString(17, 48, 646));}
					// Appends position - 1 empty elements with the same tag, so position 3 appends
					// two; a position of 0 or less appends none.
					for (int i = 1; i < size; i++)
						{node.appendChild(new HttpResponse2(typeName));}
					}
			  @Override
			  public void visit(AttrExistsPredicate o)
				  throws ReaderException
				  {element.setAttribute(o.getAttrName(), decodeString(48, 57, 6690));}
			  }
			);
		 // Returned unattached, carrying whatever text and attributes the predicates added.
		 return(element);
		 }

   /**
    * Clears the cached hash code and invalidates the tree.
    */
    public void invalidate() {cachedHash = 0;
                              // The cached hash is reset first, so the next hashCode call
                              // recomputes it even if the tree has no owner.
                              if (tree != null) tree.invalidate();}

   /**
    * Unlinks this node from its neighbours.
    */
    public void detach() {if (parent != null) parent.nextSibling = nextSibling;
                          // Splices the neighbours together: with A, B, C linked in order,
                          // detaching B sets A.nextSibling to C and C.parent to A.
                          if (nextSibling != null) nextSibling.parent = parent;
                          // Both links of this node are cleared so that it no longer refers into
                          // the list.
                          nextSibling = null;
                          parent = null;}

    /**
    * Puts the given node in the place of this node and unlinks this node.
    * @param newNode The node to replace this one.
    */
    public void replaceWith(XmlNode newNode)
      {if (parent != null) parent.nextSibling = newNode;
       // The neighbours are pointed at newNode before newNode takes over their links; any links
       // newNode had before are overwritten without unlinking it from its former neighbours.
       if (nextSibling != null) nextSibling.parent = newNode;
       newNode.nextSibling = nextSibling;
       newNode.parent = parent;
       // Clearing this node's links last lets the lines above still read its old neighbours.
       this.nextSibling = null;
       this.parent = null;
       }

    public void setValue(Object val) {this.value = val;}

    public void setTree(ConfigData tr) {this.tree = tr;}

    public void setNode(HttpResponse2 nd) {this.node = nd;}

    public Object getValue() {return this.value;}

    abstract public void writeTo(java.io.Writer out) throws java.io.IOException;

    /**
     * Unlike toString, which calls writeTo, this calls writeContent; both encode with the platform
     * default charset and decode with it again.
     */
    public String serialize() throws java.io.IOException
      {ByteArrayOutputStream stream = new ByteArrayOutputStream();
       Writer out = new OutputStreamWriter(stream);
       writeContent(out);
       out.flush();
       return(new String(stream.toByteArray()));
       }

    abstract public void writeContent(java.io.Writer out) throws java.io.IOException;

    abstract public HttpResponse2 findNode(String attr) throws HttpException;

   /**
    * Returns the elements selected by the given path.
    */
    abstract public Enumeration findNodes(String attr) throws HttpException;

    /**
     * Falls back to Object.toString if writeTo throws an IOException, so this never throws that
     * exception.
     */
    @Override
    public String toString()
      {try
         {ByteArrayOutputStream stream = new ByteArrayOutputStream();
          Writer out = new OutputStreamWriter(stream);
          writeTo(out);
          out.flush();
          return(new String(stream.toByteArray()));
          }
       catch (IOException e)
         {return super.toString();}
       }

    abstract public String findValue(String attrName) throws HttpException;

    abstract public Enumeration findValues(String attrName) throws HttpException;

   /**
    * Sets the attribute or the text selected by the given path on every matching
    * element.
    * @return true if anything was changed.
    */
	 public boolean setPathValue(String attributePath, String value)
	   throws HttpException
	   {
	    // Ends false unless an attribute or text is added, changed or removed, or, in the text
	    // branch, at least one element matches.
	    boolean result = false;
		 String messagePrefix = decodeString(58, 76, 1481);
	     try {
		    // With no slash, slash is -1 and the whole path is the leaf; the substring below then
		    // throws, which ends in the HttpException of the IndexOutOfBoundsException handler.
		    int slash = attributePath.lastIndexOf('/');
		    String leafNameSignum = attributePath.substring(slash + 1);
		    // The leaf must be a fixed six-character name or start with '@'; a path ending in '/'
		    // makes charAt throw and is reported the same way.
		    if (! leafNameSignum.equals(decodeString(76, 82, 6183)) &&
			    attributePath.charAt(slash + 1) != '@')
			    {throw new HttpException(decodeString(82, 113, 2856) +
				 attributePath + decodeString(113, 180, 330) +
				 attributePath.charAt(slash + 1) + decodeString(180, 181, 8333));}
		    String parentPath = attributePath.substring(0, slash);
		    if (attributePath.charAt(slash + 1) == '@')
			 // the path ends in an attribute name
			 {
				 // Skips the '/' and '@', so for "a/b/@id" the leaf is "id" and parentPath is
				 // "a/b".
				 String leaf = attributePath.substring(slash + 2);
				 // A path ending in a bare "@" names no attribute and is rejected.
				 if (leaf.length() == 0)
					{throw new HttpException(messagePrefix + attributePath +
							  decodeString(181, 220, 6206));}
				 Enumeration leaves = findNodes(parentPath);
				 while (leaves.hasMoreElements())
					 {HttpResponse2 element = (HttpResponse2)leaves.nextElement();
						 // value must not be null; elements that already hold the value are left
						 // alone and do not set result.
						 if (! value.equals(element.getAttribute(leaf)))
							 {element.setAttribute(leaf, value);
								result = true;
								}
							 }
			 }
		      else
			 {Enumeration parentNodes = findNodes(parentPath);
				// In this branch result becomes true as soon as any element matches, even if its
				// text turns out to be unchanged.
				result = parentNodes.hasMoreElements();
					 while (parentNodes.hasMoreElements())
					 {HttpResponse2 parentField = (HttpResponse2) parentNodes.nextElement();
						// Text children are gathered before any change so that removing them does
						// not disturb the walk over the child list.
						Vector textNodes = new Vector();
				 for (XmlNode child = parentField.getFirstChild(); child != null; child =
					  child.getNextSibling())
					 if (child instanceof TextNode)
						 textNodes.addElement((TextNode)child);
				 // With no text child an empty value adds nothing; otherwise one new text node is
				 // appended.
				 if (textNodes.size() == 0)
					 {
					 TextNode text = new TextNode(value);
						 if (text.getText().length() > 0)
									{parentField.appendChild(text);
							 result = true;
							 }}
					 else
						 {TextNode first = (TextNode) textNodes.elementAt(0);
					 // the first text node is kept, all further ones are removed
					 textNodes.removeElementAt(0);
					 if (! first.getText().equals(value))
						 {first.setText(value);
						  result = true;
							}
							 // Every text child after the first is removed; with three text
							 // children, the first gets the value and two are removed, each
							 // setting result.
							 for (int j = 0; j < textNodes.size(); ++j)
							 {parentField.removeChild((TextNode)textNodes.elementAt(j));
							  result = true;
							  }}
						 }
				 }
	      }
			catch (PathEvaluationException e5)
			{throw new Error(decodeString(273, 290, 5075) + e5);
	 } catch (IndexOutOfBoundsException e)
		{throw new HttpException(messagePrefix + attributePath +
				 decodeString(220, 273, 1296));}
					// Reached only when neither exception handler ran.
					return(result);
		}
}
