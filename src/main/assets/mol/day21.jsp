<h2>Ngày 21</h2>
