package unnamed;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * Parses the source string into an AST with an operand stack and an operator stack. The
 * ViewportController methods all forward to root, so release() must run first, or root must be set
 * directly; until then they throw NullPointerException.
 */
public class ExpressionParser implements ViewportController {
  /**
   * Log instance
   */
  public static Logger4 LOG = Logger4.forClass(ExpressionParser.class);

  /**
   * The parser options
   */
  public LoggerConfig options;

  /**
   * The error reporter handed to the lexer
   */
  public ErrorReporter tokenizer;

  /**
   * The string to parse
   */
  public String source;

  /**
   * The context handed to the lexer
   */
  public PageSource factory;

  /**
   * Mode applied to every token.
   */
  public NodeMode settings;
  /**
   * The root AST node.
   */
  public OutputNode root;

  /**
   * The string representation of this expression.
   * This is generated lazily, read access {@link #getName()}
   */
  public String cachedText;

  /**
   * Argument expressions collected for the current function or list.
   */
  public Stack pending;

  /**
   * Constructor.
   *
   * @param source    property value to parse
   * @param factory   context handed to the lexer
   * @param tokenizer error reporter handed to the lexer
   * @param options   parser options
   * @param settings  mode applied to every token
   */
  public ExpressionParser(String source, PageSource factory, ErrorReporter tokenizer,
                   LoggerConfig options, NodeMode settings) {
    this.source = source;
    this.options = options;
    this.factory = factory;
    this.tokenizer = tokenizer;
    this.settings = settings;
  }

  @Override
  public void setCrop(int i, int length, boolean fin) {
    root.emitTagged(i, length, fin);
  }

  @Override
  public void setBounds(int i, int dimension, boolean fin) {
    root.emitFlagged(i, dimension, fin);
  }

  @Override
  public byte[] getData() {
    byte[] key = root.toBytes();
    if (root.isStarted()) {
      // When root is started, the key is shifted right by four bytes. Byte 0 holds the PREFIX
      // byte, byte 1 is 1 and bytes 2-3 stay 0, so a 6-byte key becomes 10 bytes.
      byte[] keyFin = new byte[key.length + 4];
      System.arraycopy(key, 0, keyFin, 4, key.length);
      keyFin[0] = PolicyMode.PREFIX.toByte();
      keyFin[1] = 1;
      key = keyFin;
    }
    return key;
  }

  @Override
  public void setScale(int i, int height, boolean fin) {
    root.emitSpan(i, height, fin);
  }

  @Override
  public void setSize(int width, int height) {
    root.emitPair(width, height);
  }

  @Override
  public void release() throws LexException {
    // Lexes the whole source before building, then replaces root.
    ArrayList tokens = readTokens();
    root = buildTree(tokens.iterator());
  }

  @Override
  public void setOffset(int x, int y, boolean fin) {
    root.emitBlock(x, y, fin);
  }

  @Override
  public boolean isReady() {
    root.flush();
    return root.isAlive();
  }

  @Override
  public String getName() {
    // Built once from root. Nothing in this class clears cachedText, so later changes to root are
    // not reflected.
    if (cachedText == null) {
      StringBuffer text = new StringBuffer();
      root.appendTo(text);
      cachedText = text.toString();
    }
    return cachedText;
  }

  /**
   * Reads expression and returns tokens.
   *
   * @return list of tokens
   * @throws LexException Lexer exception
   */
  public final ArrayList readTokens() throws LexException {
    // Iterate tokens
    ArrayList tokens = new ArrayList();
    StringReader reader = new StringReader(source);
    TokenLexer helper = new TokenLexer(reader);
    helper.setContext(factory);
    helper.setReporter(tokenizer);

    try {
      OutputNode token = helper.nextToken();
      while (token != null) {
        tokens.add(token);
        token = helper.nextToken();
      }
    } catch (IOException e) {
      // An IOException is only logged, and the tokens read so far are returned.
      LOG.warn(e.toString());
    } catch (Error ex) {
      // The lexer signals syntax errors with an Error
      throw new LexException(LexException.SYNTAX_ERROR, source + decode(0, 10, 9815) + helper.getCharOffset());
    }
    return tokens;
  }

  /**
   * Builds the node for a function, list or operator token from the
   * following sub-expression and the collected arguments.
   */
  public final void handleEditedToken(DeferredRef process, Iterator tokens, Stack stack) throws LexException {
    // The sub-expression is parsed first because buildTree leaves its separator-collected
    // arguments in pending, and every branch below reads them.
    OutputNode next = buildTree(tokens);
    StringCode exp = process.getExp(options);
    if (exp == StringCode.CODE_65535)
      throw new LexException(LexException.UNSUPPORTED_FUNCTION);
    else if (process.getExp(options) == StringCode.CODE_4 && pending == null) {
      CallNode fn = new CallNode(process, options);
      OutputNode arg = next;
      fn.addArgument(arg);
      stack.push(fn);
    } else if (process.getExp(options) == StringCode.CODE_65534) {
      CallNode fn = new CallNode(process, options);
      ListNode array = new ListNode(options);
      if (pending == null && next != null)
        array.addArgument(next);
      for (int i = 0, s = pending == null ? 0 : pending.size(); i < s; i++) {
        array.addArgument((OutputNode) pending.get(i));
      }
      fn.setArguments(array);
      stack.push(fn);
    } else if (process.getExp(options).getFlags() == 255) {
      // List expression
      ListNode array;
      if (pending == null) {
        array = new ListNode(process.getExp(options), (next != null) ? 1 : 0, options);
        if (next != null)
          array.addArgument(next);
        stack.push(array);
      } else {
        // pending holds the last argument on top, so it is popped into args from the back. For [a,
        // b, c], c is popped first into args[2], keeping source order.
        int s = pending.size();
        array = new ListNode(process.getExp(options), s, options);
        OutputNode[] args = new OutputNode[s];
        // Prepare argument array
        for (int i = 0; i < s; i++)
          args[s - i - 1] = (OutputNode) pending.pop();

        for (int i = 0; i < s; i++)
          array.addArgument(args[i]);
        stack.push(array);
        if (pending != null) {
          pending.clear();
          pending = null;
        }
      }
    } else {
      // Function or operator with a fixed argument count
      Operation op = new OperatorNode(process.getExp(options), options);

      // The flags hold the fixed argument count, and a count of 1 takes the sub-expression
      // directly.
      if (process.getExp(options).getFlags() == 1)
        op.addArgument(next);
      else {
        int parameters = process.getExp(options).getFlags();
        // The count must equal pending's size, and a count of 0 needs pending to be null. For
        // example, 2 expected with 3 collected throws ARGUMENT_MISMATCH.
        if (pending == null && parameters != 0 || pending != null && parameters != pending.size()) {
          throw new LexException(LexException.ARGUMENT_MISMATCH);
        }
        for (int i = 0; i < parameters; i++)
          op.addArgument((OutputNode) pending.get(i));
      }
      stack.push(op);
    }
  }

  /**
   * Pushes a value token onto the operand stack, wrapping decimal
   * constants in a {@link DecimalToken}.
   *
   * @param stack the operand stack
   */
  public final void handleLeaf(AbstractValue process, Stack stack) {
    AbstractValue input = process;
    // Only decimal constants are replaced by a DecimalToken built from their value. Every other
    // leaf is pushed as is.
    if (!(input instanceof Constant)) {
      stack.push(input);
    } else if (input instanceof Constant) {
      Constant node = (Constant) input;
      if (!node.isDecimal())
        stack.push(node);
      else
        stack.push(new DecimalToken(
            node.getValue()));
    }
  }

  /**
   * Creates an abstract syntax tree (AST) of the expression..
   *
   * @param tokens list of tokes to process
   * @return root OutputNode of the AST
   * @throws LexException Lexer exception
   */
  public final OutputNode buildTree(Iterator tokens) throws LexException {
    // stack holds operands and built nodes, and ops holds operators not yet applied.
    Stack stack = new Stack();
    Stack ops = new Stack();
    OutputNode returnVal = null;
    boolean inList = false;
    Stack arguments = null;
    OutputNode lastToken = null;

    // Stops at the closing token or at the end. Nested calls share the iterator, so the caller
    // resumes after the nested closing token.
    while (tokens.hasNext() && !inList) {
      OutputNode token = (OutputNode) tokens.next();
      token.setMode(settings);
      if (token instanceof AbstractValue) {
        handleLeaf((AbstractValue) token, stack);
      } else if (token instanceof DeferredRef) {
        handleEditedToken((DeferredRef) token, tokens, stack);
      } else if (token instanceof Operation) {
        Operation op = (Operation) token;
        // Operators with two forms pick one by whether an operand precedes them
        if (op instanceof ConditionalNode) {
          ConditionalNode cOp = (ConditionalNode) op;
          // Binary only when an operand precedes and the previous token was not an operator. "a -
          // b" is binary, and "- b" is unary.
          if (!stack.isEmpty() && !(lastToken instanceof Operation))
            op = cOp.toBinary();
          else
            op = cOp.toUnary();
        }

        if (ops.empty()) {
          // Empty stack can get operator
          ops.push(op);
        } else {
          Operation test = (Operation) ops.peek();
          // A smaller precedence value binds tighter and waits on the stack. Otherwise stacked
          // operators are popped and applied until one binds looser than the incoming operator.
          if (op.getPrecedence() < test.getPrecedence()) {
            ops.push(op);
          } else if (op.getPrecedence() == test.getPrecedence() && op instanceof RightAssociative) {
            // Same precedence but right associative: keep it on top
            ops.push(op);
          } else {
            // Process the operator on top of the stack first (write into output stream)
            ops.pop();
            test.popOperands(stack);
            stack.push(test);
            while (!ops.isEmpty() && ((Operation) ops.peek()).getPrecedence() <= op.getPrecedence()
                && !(op instanceof RightAssociative && ((Operation) ops.peek()).getPrecedence() == op.getPrecedence())) {
              test = (Operation) ops.pop();
              test.popOperands(stack);
              stack.push(test);
            }

            ops.push(op);

          }
        }
      } else if (token instanceof Separator) {
        // Flush the operator stack and store the finished argument
        while (!ops.isEmpty()) {
          Operation test = (Operation) ops.pop();
          test.popOperands(stack);
          stack.push(test);
        }
        // arguments stays null until the first separator, which handleEditedToken relies on.
        if (arguments == null) {
          arguments = new Stack();
        }
        // Add parameter
        arguments.push(stack.pop());
        stack.clear();

      } else if (token instanceof GroupStart) {
        // The nested call consumes tokens up to and including the closing token.
        OutputNode test = buildTree(tokens);
        Operation group = new GroupNode();
        test.setParent(group);
        group.addArgument(test);
        stack.push(group);
      } else if (token instanceof ArrayToken) {
        // Closing token ends this sub-expression
        inList = true;
      }
      lastToken = token;
    }

    // Remaining operators are applied top first.
    while (!ops.isEmpty()) {
      Operation temp = (Operation) ops.pop();
      temp.popOperands(stack);
      stack.push(temp);
    }
    if (!stack.empty())
      returnVal = (OutputNode) stack.pop();
    // The part after the last separator is appended, so "a, b" leaves pending as [a, b].
    if (arguments != null && returnVal != null) {
      arguments.push(returnVal);
    }
    // Always overwritten, even with null, so a nested call's arguments never survive to the
    // caller.
    pending = arguments;
    // Leftover operands or operators are only logged. The top node is still returned.
    if (!stack.empty() || !ops.empty()) {
      LOG.warn(decode(10, 18, 4850) + source + decode(18, 46, 4891));
    }

    return returnVal;
  }


  private static short[] strings = {9847, 9782, 9763, 9847, 9780, 9791, 9782, 9765, 9847, 9847, 4788, 4765, 4736, 4767, 4743, 4766, 4755, 4818, 4923, 4979, 4986, 4968, 4923, 4986, 4923, 4981, 4980, 4981, 4918, 4990, 4982, 4971, 4975, 4962, 4923, 4971, 4986, 4969, 4968, 4990, 4923, 4968, 4975, 4986, 4984, 4976};


  /**
   * Returns strings[start..end-1], each entry XORed with bound. end is exclusive.
   */
  private static String decode(int start, int end, int bound) {
    char[] result = new char[end - start];
    for (int i = 0; i < (end - start); i++) {
      result[i] = (char) (strings[start + i] ^ bound);
    }

    return new String(result);
  }
}
