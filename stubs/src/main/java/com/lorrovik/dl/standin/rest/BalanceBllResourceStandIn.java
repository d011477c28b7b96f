// Stand-in for the library system's server (not part of the code): BalanceBllResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balance.domain.BalanceSubtype;
import com.lorrovik.dl.balance.domain.UpdateCompensationsWithNoMaterialCostResult;
import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.balancebll.api.BalanceCompensation;
import com.lorrovik.dl.balancebll.api.BalanceFee;
import com.lorrovik.dl.balancebll.api.BalanceInfo;
import com.lorrovik.dl.balancebll.api.BalanceMaterialInfo;
import com.lorrovik.dl.balancebll.api.BalanceMaterialLoan;
import com.lorrovik.dl.balancebll.api.BalanceTransaction;
import com.lorrovik.dl.balancebll.api.CompensationCost;
import com.lorrovik.dl.balancebll.api.ExtendedMaterial;
import com.lorrovik.dl.balancebll.api.PayBalancesArgs;
import com.lorrovik.dl.balancebll.domain.PaymentReceiptRequestDTO;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.balance.domain.BalanceCompensationEntity;
import com.lorrovik.dl.balance.domain.BalanceEntity;
import com.lorrovik.dl.balance.domain.BalanceFeeEntity;
import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.balancebll.api.BalanceSearchResult;
import com.lorrovik.dl.balance.domain.BalanceTransactionEntity;
import com.lorrovik.dl.balance.domain.BalanceTransactionType;
import com.lorrovik.dl.balance.domain.TransitionAction;
import com.lorrovik.dl.balancebll.api.BalanceStateMachine;
import com.lorrovik.dl.balancebll.api.DefaultDeterminerOfPossibleBalanceActions;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.balance.domain.StandardPriceEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;
import java.time.LocalDate;
import java.util.Comparator;
import java.time.LocalDateTime;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Balances are the store collection of the balance search ("balances": BalanceSearchResult, the
 * balance entity with its loaner); a loaner's balances are those with the loaner's id.
 */
public class BalanceBllResourceStandIn extends StandInResource implements BalanceBllResource {

    static final String BALANCES = BalanceSearchResourceStandIn.BALANCES;
    /** States in which a balance is still owed. */
    static final EnumSet<BalanceState> ACTIVE = EnumSet.of(BalanceState.CREATED, BalanceState.SENT_TO_COLLECTION);

    public BalanceBllResourceStandIn(StandInContext context) {
        super(context);
    }

    List<BalanceEntity> balancesOf(AgencyId agencyId, long loanerId, boolean activeOnly) {
        return store().list(agency(agencyId), BALANCES, BalanceSearchResult.class,
                b -> b.path("loanerId").asText().equals(String.valueOf(loanerId))).stream()
            .map(BalanceSearchResult::getBalance)
            .filter(b -> b != null && (!activeOnly || ACTIVE.contains(b.getState()))).toList();
    }

    List<BalanceFee> fees(AgencyId agencyId, long loanerId) {
        return balancesOf(agencyId, loanerId, false).stream().filter(BalanceFeeEntity.class::isInstance)
            .map(b -> (BalanceFee) toApi(b)).toList();
    }

    List<BalanceCompensation> compensations(AgencyId agencyId, long loanerId) {
        return balancesOf(agencyId, loanerId, false).stream().filter(BalanceCompensationEntity.class::isInstance)
            .map(b -> (BalanceCompensation) toApi(b)).toList();
    }

    /** The client's view of a balance, with its stored materials and the actions the balance state machine allows on it. */
    Balance toApi(BalanceEntity b) {
        List<BalanceMaterialLoan> loans = new DeskData(store(), agency(b.getAgencyId()))
            .materialInfos(stored(b.getAgencyId(), b.getId()).getMaterialNumbers()).stream()
            .map(i -> new BalanceMaterialLoan.Builder().materialId(i.getMaterial().getId())
                .materialItemNumber(i.getMaterial().getItemNumber()).materialState(i.getMaterial().getState())
                .materialTitle(i.getMaterialDetails().getTitle()).materialAuthor(i.getMaterialDetails().getAuthor()).build())
            .toList();
        Balance balance = b instanceof BalanceFeeEntity fee ? new BalanceFee(fee, loans, null)
            : new BalanceCompensation((BalanceCompensationEntity) b, loans);
        DefaultDeterminerOfPossibleBalanceActions can = new DefaultDeterminerOfPossibleBalanceActions();
        balance.setPayable(can.isPayable(b));
        balance.setEditable(can.isEditable(b));
        balance.setCancellable(can.isCancellable(b));
        balance.setPossibleToReimburse(can.isPossibleToReimburse(b));
        balance.setPossibleToDeleteLastPayment(can.isPossibleToDeleteLastPayment(b));
        balance.setPossibleToWriteOff(can.isPossibleToWriteOff(b));
        balance.setPossibleToSendToCollection(can.isPossibleToSendToCollection(b));
        balance.setPossibleToCloseCollection(can.isPossibleToCloseCollection(b));
        return balance;
    }

    /** Refuses what the balance state machine does not allow from the balance's state. */
    static void require(BalanceEntity b, TransitionAction action, BalanceState newState) {
        if (!BalanceStateMachine.isValidStateChange(b, action, newState)) {
            throw new LibraryException(ErrorType.INVALID_PARAMETER, "Transition: " + action + " on balance in state: "
                + b.getState() + " to " + newState + " is not allowed");
        }
    }

    private BalanceSearchResult stored(AgencyId agencyId, Long balanceId) {
        return byId(agencyId, BALANCES, balanceId, BalanceSearchResult.class);
    }

    private BalanceEntity keep(AgencyId agencyId, BalanceSearchResult stored) {
        BalanceEntity b = stored.getBalance();
        b.getAuditTrail().setModifiedTime(LocalDateTime.now());
        b.getAuditTrail().setModifiedBy(session() == null ? null : session().username());
        stored.setRemainingAmount(b.getRemainingAmountVatIncl());
        update(agencyId, BALANCES, stored);
        return b;
    }

    private BalanceInfo infoOf(AgencyId agencyId, BalanceEntity b) {
        return getBalancesByLoanerId(agencyId, b.getLoanerId());
    }

    private <T extends BalanceEntity> T create(AgencyId agencyId, T b, Balance from, Money amount) {
        if (from.getLoanerId() == null || amount == null || !amount.isGreaterThan(Money.ZERO)) {
            throw new LibraryException(ErrorType.INVALID_PARAMETER, "A balance needs a loaner and an amount above zero");
        }
        require(b, TransitionAction.CREATE, BalanceState.CREATED);
        long id = store().newId();
        b.forceId(id);
        b.forceBillNumber(id);
        b.setAgencyId(agencyId);
        b.setLoanerId(from.getLoanerId());
        b.setText(from.getText());
        b.setNotes(from.getNote());
        b.setBalanceDate(from.getBalanceDate() != null ? from.getBalanceDate() : LocalDate.now());
        b.setDueDate(from.getDueDate());
        b.getAuditTrail().setCreatedTime(LocalDateTime.now());
        b.getAuditTrail().setCreatedBy(session() == null ? null : session().username());
        b.setState(BalanceState.CREATED);
        LoanerEntity loaner = new LoanerDeskData(store(), agency(agencyId)).loaner(from.getLoanerId()).orElse(null);
        save(agencyId, BALANCES, new BalanceSearchResult(b,
            from.getBalanceMaterialLoans().stream().map(BalanceMaterialLoan::getMaterialItemNumber).toList(), from.getLoanerId(),
            loaner == null ? null : loaner.getName(), loaner == null ? null : loaner.getLoanerNumber(),
            loaner == null ? null : loaner.getPickupBranchId(), null));
        return b;
    }

    /** An edit sets the amounts (the entity keeps its creation transaction in step); nothing left owed closes it. */
    private void edit(BalanceEntity b, Balance from, Runnable setAmounts) {
        require(b, TransitionAction.EDIT, b.getState());
        b.setText(from.getText());
        b.setNotes(from.getNote());
        b.setDueDate(from.getDueDate());
        setAmounts.run();
        if (b.getState() == BalanceState.CREATED && !b.getRemainingAmountFromTransactions().isGreaterThan(Money.ZERO)) {
            b.setState(b.getPaidAmountVatIncl().isGreaterThan(Money.ZERO) ? BalanceState.FULLY_PAID : BalanceState.FULLY_REDUCED);
        }
    }

    @Override
    public BalanceCompensation createCompensation(AgencyId agencyId, BalanceCompensation compensation) {
        BalanceCompensationEntity b = new BalanceCompensationEntity();
        b.setMaterialCostVatIncl(compensation.getMaterialCost());
        b.setHandlingCostVatIncl(compensation.getHandlingCost());
        b.setVerified(compensation.isVerified());
        b.setCompensationAcknowledgedByPatron(compensation.isCompensationAcknowledgedByPatron());
        return (BalanceCompensation) toApi(create(agencyId, b, compensation, compensation.getSum()));
    }

    @Override
    public BalanceFee createFee(AgencyId agencyId, BalanceFee fee) {
        BalanceFeeEntity b = new BalanceFeeEntity();
        b.setFeeVatIncl(fee.getFee());
        b.setFeeType(fee.getFeeType());
        b.setVat(fee.getVat());
        if (fee.getFeeType() == null) {
            throw new LibraryException(ErrorType.INVALID_PARAMETER, "A fee needs a fee type");
        }
        return (BalanceFee) toApi(create(agencyId, b, fee, fee.getFee()));
    }

    @Override
    public BalanceInfo cancelBalance(AgencyId agencyId, Long balanceId, String reason) {
        BalanceSearchResult stored = stored(agencyId, balanceId);
        BalanceEntity b = stored.getBalance();
        require(b, TransitionAction.CANCEL, BalanceState.CANCELLED);
        b.addCancellationTransaction(reason);
        b.setState(BalanceState.CANCELLED);
        return infoOf(agencyId, keep(agencyId, stored));
    }

    @Override
    public BalanceCompensation updateCompensation(AgencyId agencyId, BalanceCompensation balanceCompensation) {
        BalanceSearchResult stored = stored(agencyId, balanceCompensation.getBalanceId());
        if (!(stored.getBalance() instanceof BalanceCompensationEntity b)) {
            throw notFound("Compensation " + balanceCompensation.getBalanceId());
        }
        edit(b, balanceCompensation, () -> {
            b.setMaterialCostVatIncl(balanceCompensation.getMaterialCost());
            b.setHandlingCostVatIncl(balanceCompensation.getHandlingCost());
        });
        b.setCompensationAcknowledgedByPatron(balanceCompensation.isCompensationAcknowledgedByPatron());
        return (BalanceCompensation) toApi(keep(agencyId, stored));
    }

    @Override
    public BalanceFee updateFee(AgencyId agencyId, BalanceFee balanceFee) {
        BalanceSearchResult stored = stored(agencyId, balanceFee.getBalanceId());
        if (!(stored.getBalance() instanceof BalanceFeeEntity b)) {
            throw notFound("Fee " + balanceFee.getBalanceId());
        }
        edit(b, balanceFee, () -> b.setFeeVatIncl(balanceFee.getFee()));
        if (balanceFee.getFeeType() != null) {
            b.setFeeType(balanceFee.getFeeType());
        }
        return (BalanceFee) toApi(keep(agencyId, stored));
    }

    @Override
    public BalanceInfo getBalancesByLoanerId(AgencyId agencyId, long loanerId) {
        return new BalanceInfo(fees(agencyId, loanerId), compensations(agencyId, loanerId));
    }

    @Override
    public Map<Long, BalanceInfo> getActiveBalancesByLoanerIds(AgencyId agencyId, List<Long> loanerIds) {
        Map<Long, BalanceInfo> result = new LinkedHashMap<>();
        for (Long id : loanerIds) {
            List<BalanceEntity> active = balancesOf(agencyId, id, true);
            if (!active.isEmpty()) {
                result.put(id, new BalanceInfo(
                    active.stream().filter(BalanceFeeEntity.class::isInstance).map(b -> new BalanceFee((BalanceFeeEntity) b, List.of(), null)).toList(),
                    active.stream().filter(BalanceCompensationEntity.class::isInstance).map(b -> new BalanceCompensation((BalanceCompensationEntity) b, List.of())).toList()));
            }
        }
        return result;
    }

    @Override
    public BalanceCompensation reimburseCompensation(AgencyId agencyId, Long balanceId, String reason) {
        BalanceSearchResult stored = stored(agencyId, balanceId);
        BalanceEntity b = stored.getBalance();
        require(b, TransitionAction.REIMBURSE, BalanceState.REIMBURSED);
        b.addReimbursementTransaction(reason);
        b.setState(BalanceState.REIMBURSED);
        return (BalanceCompensation) toApi(keep(agencyId, stored));
    }

    @Override
    public BalanceInfo payBalances(AgencyId agencyId, PayBalancesArgs payBalancesArgs) {
        // the amount pays the balances in the order given, each up to what it still owes
        Money left = Money.orZero(payBalancesArgs.getAmount());
        BalanceEntity last = null;
        for (Long id : payBalancesArgs.getBalanceIds()) {
            Money owed = stored(agencyId, id).getBalance().getRemainingAmountVatIncl();
            Money part = left.isLessThan(owed) ? left : owed;
            if (part.isGreaterThan(Money.ZERO)) {
                pay(agencyId, id, part);
                left = left.minus(part);
            }
            last = stored(agencyId, id).getBalance();
        }
        if (left.isGreaterThan(Money.ZERO)) {
            throw new LibraryException(ErrorType.INVALID_PARAMETER, "Paid more than the balances owe");
        }
        return last == null ? new BalanceInfo(List.of(), List.of()) : infoOf(agencyId, last);
    }

    @Override
    public BalanceInfo payBalance(AgencyId agencyId, Long balanceId, Money amountToPay) {
        return infoOf(agencyId, pay(agencyId, balanceId, amountToPay));
    }

    /** No debtor system: a payment may not exceed what is still owed; paying all of it closes the balance. */
    private BalanceEntity pay(AgencyId agencyId, Long balanceId, Money amount) {
        BalanceSearchResult stored = stored(agencyId, balanceId);
        BalanceEntity b = stored.getBalance();
        if (amount == null || !amount.isGreaterThan(Money.ZERO) || amount.isGreaterThan(b.getRemainingAmountVatIncl())) {
            throw new LibraryException(ErrorType.INVALID_PARAMETER, "Payment of " + amount + " not allowed on balance " + balanceId);
        }
        BalanceState next = b.getState() == BalanceState.CREATED && !amount.isLessThan(b.getRemainingAmountVatIncl())
            ? BalanceState.FULLY_PAID : b.getState();
        require(b, TransitionAction.PAY, next);
        b.addPaymentTransaction(amount);
        b.setState(next);
        return keep(agencyId, stored);
    }

    @Override
    public BalanceInfo deleteLastPayment(AgencyId agencyId, Long balanceId) {
        BalanceSearchResult stored = stored(agencyId, balanceId);
        BalanceEntity b = stored.getBalance();
        BalanceState next = b.getState() == BalanceState.FULLY_PAID ? BalanceState.CREATED : b.getState();
        require(b, TransitionAction.DELETE_LAST_PAYMENT, next);
        List<BalanceTransactionEntity> transactions = b.getBalanceTransactions();
        BalanceTransactionEntity payment = null;
        for (BalanceTransactionEntity t : transactions) {
            if (t.isType(BalanceTransactionType.PAYMENT)
                && transactions.stream().noneMatch(r -> r.isType(BalanceTransactionType.PAYMENT_REDUCTION) && r.getParentTransactionId() != null
                    && r.getParentTransactionId().equals(t.getId()))) {
                payment = t;
            }
        }
        if (payment == null) {
            throw new LibraryException(ErrorType.INVALID_PARAMETER, "Balance " + balanceId + " has no payment to delete");
        }
        if (payment.getId() == null) {
            payment.forceId(store().newId());
        }
        b.addPaymentReductionTransaction(payment);
        b.setState(next);
        return infoOf(agencyId, keep(agencyId, stored));
    }

    @Override
    public BalanceInfo closeCollectionOnBalance(AgencyId agencyId, Long balanceId) {
        BalanceSearchResult stored = stored(agencyId, balanceId);
        BalanceEntity b = stored.getBalance();
        require(b, TransitionAction.CLOSE_COLLECTION, BalanceState.COLLECTION_CLOSED);
        b.setState(BalanceState.COLLECTION_CLOSED);
        return infoOf(agencyId, keep(agencyId, stored));
    }

    @Override
    public BalanceInfo setSendToCollectionOnBalances(AgencyId agencyId, List<Long> batchIds) {
        List<BalanceSearchResult> all = batchIds.stream().map(id -> stored(agencyId, id)).toList();
        all.forEach(s -> require(s.getBalance(), TransitionAction.SEND, BalanceState.SENT_TO_COLLECTION));
        BalanceEntity last = null;
        for (BalanceSearchResult s : all) {
            s.getBalance().setState(BalanceState.SENT_TO_COLLECTION);
            last = keep(agencyId, s);
        }
        return last == null ? new BalanceInfo(List.of(), List.of()) : infoOf(agencyId, last);
    }

    @Override
    public Balance writeOffBalance(AgencyId agencyId, Long balanceId, String reason) {
        BalanceSearchResult stored = stored(agencyId, balanceId);
        BalanceEntity b = stored.getBalance();
        require(b, TransitionAction.WRITE_OFF, BalanceState.WRITTEN_OFF);
        b.addWriteOffTransaction(b.getRemainingAmountVatIncl(), reason, null);
        b.setState(BalanceState.WRITTEN_OFF);
        return toApi(keep(agencyId, stored));
    }

    @Override
    public String generatePaymentReceipt(AgencyId agencyId, PaymentReceiptRequestDTO paymentReceiptRequestDTO) {
        // an HTML page the client prints: the paid balances of the loaner with what is paid and still owed
        LoanerEntity loaner = new LoanerDeskData(store(), agency(agencyId)).existingLoaner(paymentReceiptRequestDTO.getLoanerId());
        StringBuilder html = new StringBuilder("<html><body><h2>").append(escape(paymentReceiptRequestDTO.getBranchName()))
            .append("</h2><p>").append(escape(loaner.getName())).append(" (").append(escape(loaner.getLoanerNumber()))
            .append(")</p><p>").append(LocalDate.now()).append("</p><table>");
        Money paid = Money.ZERO;
        for (Long id : paymentReceiptRequestDTO.getBalanceIds()) {
            BalanceEntity b = stored(agencyId, id).getBalance();
            if (!b.getLoanerId().equals(loaner.getId())) {
                throw new LibraryException(ErrorType.INVALID_PARAMETER, "Balance " + id + " is not the loaner's");
            }
            paid = paid.plus(Money.orZero(b.getPaidAmountVatIncl()));
            html.append("<tr><td>").append(b.getBillNumber()).append("</td><td>").append(escape(b.getText()))
                .append("</td><td>").append(Money.orZero(b.getPaidAmountVatIncl())).append("</td><td>")
                .append(Money.orZero(b.getRemainingAmountVatIncl())).append("</td></tr>");
        }
        return html.append("</table><p>").append(paid).append("</p></body></html>").toString();
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @Override
    public CompensationCost getCompensationCost(AgencyId agencyId, String itemNumber, Long patronId) {
        // the material's own price, else the standard price of its record's material type; without a
        // material only the handling cost (none here) is asked for
        if (itemNumber == null) {
            return new CompensationCost(null, Money.ZERO, false);
        }
        DeskData desk = new DeskData(store(), agency(agencyId));
        Material material = desk.material(itemNumber).orElseThrow(() -> notFound("Material " + itemNumber));
        if (material.getPriceVatIncl() != null) {
            return new CompensationCost(material.getPriceVatIncl(), Money.ZERO, false);
        }
        String type = desk.recordNode(material.getRecordId()).map(r -> r.path("materialCategory").asText()).orElse("");
        return store().list(agency(agencyId), "standardPrices", StandardPriceEntity.class).stream()
            .filter(p -> type.equalsIgnoreCase(p.getMaterialType()) && p.getCompensationCostVatIncl() != null)
            .min(Comparator.comparing(p -> p.getPriority() == null ? Integer.MAX_VALUE : p.getPriority()))
            .map(p -> new CompensationCost(p.getCompensationCostVatIncl(), Money.ZERO, true))
            .orElse(new CompensationCost(null, Money.ZERO, false));
    }

    @Override
    public BalanceMaterialInfo getBalanceMaterialInfoByBalanceId(AgencyId agencyId, long balanceId) {
        BalanceSearchResult stored = stored(agencyId, balanceId);
        return new BalanceMaterialInfo(toApi(stored.getBalance()), extendedMaterials(agencyId, stored));
    }

    /** The balance's materials (the stored material numbers; unknown ones are left out) with their records' data. */
    private List<ExtendedMaterial> extendedMaterials(AgencyId agencyId, BalanceSearchResult stored) {
        return new DeskData(store(), agency(agencyId)).materialInfos(stored.getMaterialNumbers()).stream()
            .map(i -> new ExtendedMaterial(i.getMaterial().getItemNumber(), i.getMaterial().getAcquisitionDate(),
                i.getMaterialDetails().getMaterialTypes(), i.getTotalNumberOfLoans(),
                i.getMaterialDetails().getTitle(), i.getMaterialDetails().getAuthor()))
            .toList();
    }

    @Override
    public UpdateCompensationsWithNoMaterialCostResult updateCompensationsWithNoMaterialCost(AgencyId agencyId) {
        // counted from the stored compensations; the stand-in has no material prices to fill them in
        int withoutCost = (int) store().list(agency(agencyId), BALANCES, BalanceSearchResult.class).stream()
            .map(BalanceSearchResult::getBalance).filter(BalanceCompensationEntity.class::isInstance)
            .filter(b -> ((BalanceCompensationEntity) b).getMaterialCostVatIncl() == null).count();
        return new UpdateCompensationsWithNoMaterialCostResult(withoutCost, 0);
    }

    @Override
    public boolean isCompensationCreationLegal(AgencyId agencyId, Long loanerId, String itemNumber) {
        // a compensation is for material the loaner still has on loan; anything else needs the employee's word
        DeskData desk = new DeskData(store(), agency(agencyId));
        return desk.material(itemNumber).flatMap(m -> desk.activeLoan(m.getId()))
            .filter(loan -> loanerId != null && loanerId.equals(loan.getLoanerId())).isPresent();
    }

    @Override
    public List<BalanceTransaction> getBalanceTransactionsForBalance(AgencyId agencyId, Long balanceId) {
        return stored(agencyId, balanceId).getBalance().getBalanceTransactions().stream()
            .map(t -> BalanceTransaction.BalanceTransactionBuilder.aBalanceTransaction().withBalanceId(balanceId)
                .withTransactionId(t.getId()).withType(t.getTransactionType()).withAmount(t.getAmountVatIncl())
                .withParentTransactionId(t.getParentTransactionId()).withReason(t.getReason())
                .withCreatedTime(t.getTransactionTime()).withCreatedBy(t.getAuditTrail().getCreatedBy()).build())
            .toList();
    }

    @Override
    public String exportExpandedDataFromBalances(AgencyId agencyId, List<Long> balanceIds) {
        // CSV separated by ';': a line a material of each balance, a balance without materials on one line
        StringBuilder csv = new StringBuilder("billNumber;loanerNumber;loanerName;type;state;amount;remainingAmount;"
            + "createdDate;materialNumber;title;author;numberOfLoans\n");
        for (Long id : balanceIds) {
            BalanceSearchResult stored = stored(agencyId, id);
            BalanceEntity b = stored.getBalance();
            String balance = csvLine(b.getBillNumber(), stored.getLoanerNumber(), stored.getLoanerName(), b.getBalanceType(),
                b.getState(), b.getPrincipalAmount(), b.getRemainingAmountVatIncl(), stored.getCreatedDate());
            List<ExtendedMaterial> materials = extendedMaterials(agencyId, stored);
            if (materials.isEmpty()) {
                csv.append(balance).append(";;;;\n");
            }
            for (ExtendedMaterial m : materials) {
                csv.append(balance).append(';').append(csvLine(m.getItemNumber(), m.getTitle() == null ? null : m.getTitle().getValue(),
                    m.getAuthor() == null ? null : m.getAuthor().getValue(), m.getNumberOfLoans())).append('\n');
            }
        }
        return csv.toString();
    }

    private static String csvLine(Object... values) {
        StringBuilder line = new StringBuilder();
        for (Object value : values) {
            String text = value == null ? "" : value.toString();
            line.append(line.isEmpty() ? "" : ";").append(text.matches("(?s).*[;\"\n].*") ? '"' + text.replace("\"", "\"\"") + '"' : text);
        }
        return line.toString();
    }

    @Override
    public List<BalanceSubtype> getActivatedSubtypesFor(AgencyId agencyId) {
        throw notSupported();
    }

    @Override
    public List<BalanceSubtype> getBlockConfigurationBalancesSubtypes(AgencyId agencyId) {
        agency(agencyId);
        return List.of(BalanceSubtype.values());
    }
}
