package unnamed;

/**
 * Base of the binary records: one that was read keeps its Instruction; one made in code has only
 * its type's code.
 */
public abstract class AbstractAttribute {
    public Instruction instruction;
    public int code;

    public AbstractAttribute(Instruction instruction) {
        this.instruction = instruction;
        this.code = instruction.getCode();
    }

    public AbstractAttribute(PacketType type) {
        this.code = type.code;
    }

    public Instruction getRecord() {
        return instruction;
    }

    public Instruction getInstruction() {
        return instruction;
    }

    public Instruction getRawRecord() {
        return instruction;
    }

    public Instruction getContent() {
        return instruction;
    }

    public Instruction getBaseChunk() {
        return instruction;
    }

    public Instruction c0() {
        return instruction;
    }

    public Instruction getSource() {
        return instruction;
    }

    public int getCode() {
        return code;
    }
}
