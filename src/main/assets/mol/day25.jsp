<h2>Ngày 25</h2>
